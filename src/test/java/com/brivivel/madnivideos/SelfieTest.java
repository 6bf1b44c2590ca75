/*
 * Checks the selfie flow. A drawer entry opens a screen whose camera and gallery buttons ask for a
 * permission and start a picker for a result. On success a result screen opens showing the photo
 * under a frame the user can change, and it can save or share the framed picture. selfie grants
 * the given permissions and opens the screen, and answer presses a button, returns RESULT_OK data
 * to whatever was started for a result and starts the screen that follows. The photo field keeps
 * the camera bitmap so the result screen can be checked to show that exact object.
 */
package com.brivivel.madnivideos;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SelfieTest {

    private Bitmap photo;

    /** Home screen, drawer's selfie entry: the screen it opens. */
    private static Activity selfie(String... granted) throws Exception {
        // Permissions are granted before launch; when none are given, the buttons have to ask
        // first, as the last test relies on.
        shadowOf(getApplication()).grantPermissions(granted);
        Activity home = Launcher.launch();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_opt_5, 0);
        return Launcher.start(shadowOf(home).getNextStartedActivity());
    }

    /** Taps the button, answers with data, starts what opens. */
    private static Activity answer(Activity selfie, int button, Intent data) throws Exception {
        selfie.findViewById(button).performClick();
        // The reply is matched to its request by passing the request's own intent back to
        // receiveResult.
        shadowOf(selfie).receiveResult(shadowOf(selfie).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        return Launcher.start(shadowOf(selfie).getNextStartedActivity());
    }

    private Activity fromCamera() throws Exception {
        // A 4x3 bitmap under the data extra, the shape a camera thumbnail reply takes.
        photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        return answer(selfie(CAMERA), R.id.btn_camera, new Intent().putExtra("data", photo));
    }

    private static Bitmap photo(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.my_photo_imgv)).getDrawable()).getBitmap();
    }

    private static int frame(Activity screen) {
        // Reads which drawable resource the frame view was built from, so frames are compared by
        // resource id.
        return shadowOf(((ImageView) screen.findViewById(R.id.logo_imgv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cameraPhotoOpensUnderTheFirstFrame() throws Exception {
        Activity result = fromCamera();

        // assertSame requires the very bitmap object from the camera reply, not an equal one.
        assertSame(photo, photo(result));
        assertEquals(R.drawable.frame_gold, frame(result));
    }

    @Test
    public void galleryPhotoOpens() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2x1 image, blue then red, encoded as PNG; a red pixel at (1,0) proves that these bytes
        // were decoded.
        Bitmap.createBitmap(new int[]{Color.BLUE, Color.RED}, 2, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver answers this URI with the PNG bytes, so the screen reads the
        // picture as if it came from the media store.
        shadowOf(getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        Activity result = answer(selfie(READ_EXTERNAL_STORAGE), R.id.btn_gallery, new Intent().setData(uri));
        assertEquals(Color.RED, photo(result).getPixel(1, 0));
    }

    @Test
    public void pickingTheSecondFrameShowsIt() throws Exception {
        Activity result = fromCamera();

        ((RecyclerView) result.findViewById(R.id.flags_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(R.drawable.frame_green, frame(result));
    }

    @Test
    public void saveWritesTheFramedPhotoAndCloses() throws Exception {
        Activity result = fromCamera();

        shadowOf(result).clickMenuItem(R.id.action_save);
        // Takes the first file in the folder and expects it to be the file this save just wrote.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.MAIN_FOLDER).listFiles()[0];
        // The saved image has the holder layout's height, so the whole framed layout was captured,
        // not only the photo.
        assertEquals(result.findViewById(R.id.holder_rl).getHeight(), BitmapFactory.decodeFile(saved.getPath()).getHeight());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void shareSendsTheFramedPhoto() throws Exception {
        // Sharing goes through the app's FileProvider, which needs Pictures inside external
        // storage, so storage is laid out as on a device before anything is written.
        Launcher.deviceStorage();
        Activity result = fromCamera();

        shadowOf(result).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri sent = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The last segment of the shared URI is taken as the file name inside Pictures.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), sent.getLastPathSegment());
        assertEquals(result.findViewById(R.id.holder_rl).getHeight(), BitmapFactory.decodeFile(file.getPath()).getHeight());
    }

    @Test
    public void resultWithoutPhotoShowsErrorAndCloses() throws Exception {
        // Clears the shared static photo so the result screen opens with nothing to show.
        Constants.userImage = null;
        Activity result = Launcher.start(new Intent(getApplication(), ResultActivity.class));

        assertEquals("Error Occurred, Please try again!", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void buttonsAskPermissionAndOpenOnceGranted() throws Exception {
        // asked, buttons and opens are parallel arrays: index 0 is the camera, index 1 the
        // gallery.
        String[] asked = {CAMERA, READ_EXTERNAL_STORAGE};
        int[] buttons = {R.id.btn_camera, R.id.btn_gallery};
        int[] opens = {Constants.REQUEST_CAMERA, Constants.REQUEST_GALLERY};
        for (int i = 0; i < 2; i++) {
            Activity selfie = selfie();
            ShadowActivity screen = shadowOf(selfie);
            selfie.findViewById(buttons[i]).performClick();
            ShadowActivity.PermissionsRequest ask = screen.getLastRequestedPermission();
            assertEquals(asked[i], ask.requestedPermissions[0]);
            // The permission request is itself started as an activity for result under the same
            // code, so it is checked and cleared before the picker is looked for.
            assertEquals(ask.requestCode, screen.getNextStartedActivityForResult().requestCode);
            screen.clearNextStartedActivities();

            // A denial must start nothing.
            selfie.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertNull(screen.getNextStartedActivityForResult());
            // The grant is also recorded in the application, so a later permission check now
            // passes.
            shadowOf(getApplication()).grantPermissions(asked[i]);
            selfie.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // A grant must start the picker under its own request code, e.g.
            // Constants.REQUEST_CAMERA for the camera button.
            assertEquals(opens[i], screen.getNextStartedActivityForResult().requestCode);
        }
    }
}
