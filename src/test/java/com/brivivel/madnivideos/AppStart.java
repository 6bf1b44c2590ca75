/*
 * Runs the app end to end under Robolectric as a one-off script. It starts the stub server and
 * launches the launcher's activity. It then prints the application class, the toolbar title, the
 * drawer items and the home list rows to standard output, and renders the whole window into a PNG.
 * It makes no assertions, so it fails only when a launch step, a view lookup or the file write
 * throws. The fixed 360x640 dp screen and the native graphics mode make the screenshot a real
 * rendering at a predictable size.
 */
package com.brivivel.madnivideos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The app's start (not part of the test run): `mvn -B -q test -Dtest=AppStart` launches the app
 * as the launcher does, with the stub server running, prints what the home screen shows and
 * writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity activity = Launcher.launch();

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Toolbar title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++)
            System.out.println("Drawer item: " + menu.getItem(i).getTitle() + (menu.getItem(i).isChecked() ? " (checked)" : ""));
        ListView list = (ListView) activity.findViewById(R.id.data_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            System.out.println("Row: " + list.getAdapter().getItem(i));

        // The decor view contains the toolbar, the drawer and the list, so the PNG shows the whole
        // window rather than a single view.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }
}
