package com.brivivel.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brivivel.madnivideos.Constants;
import com.brivivel.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the wallpaper data shipped in the app's assets and saves wallpapers to the public Pictures
 * folder.
 */
public class FileIOUtils {

    /**
     * The asset named fileName as text, or null when it can't be read.
     */
    public static String getWData(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String data = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as Pictures/MAIN_FOLDER/<id>.png. Returns 1 when saved, 2 when that photo
     * was saved before and 0 on failure, a null bitmap included.
     */
    public static int writeBitmapToFile(Context context, Bitmap bitmap, String id) {
        if (bitmap == null)
            return 0;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constants.MAIN_FOLDER);
        if (new File(folder, id + ".png").exists())
            return 2;
        return Utility.saveTempFile(context, id + ".png", bitmap);
    }
}
