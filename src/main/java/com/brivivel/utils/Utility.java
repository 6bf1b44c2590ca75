/*
 * Static helpers that draw a view into a bitmap and write a bitmap as a PNG into a shared Pictures
 * subfolder. A typical path snapshots a laid-out view with getBitmapFromView and passes the result
 * to saveTempFile, which reports success as 1 and failure as 0 instead of throwing.
 */
package com.brivivel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.brivivel.madnivideos.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {

    /**
     * The view drawn into a bitmap of its size, or null while it has no size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // A view that has not been measured yet has zero size, and createBitmap rejects zero
        // dimensions, so null is returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG to Pictures/MAIN_FOLDER/fileName; 1 when written, 0 on failure.
     */
    public static int saveTempFile(Context context, String fileName, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.MAIN_FOLDER);
        try {
            // The result of mkdirs is ignored; if the folder cannot be made, opening the stream
            // fails and the method returns 0.
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(folder, fileName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
