package com.brivivel.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Favourite videos, kept in SQLite in the order they were added.
 */
public class DBManager {
    private static final String DB_NAME = "favorites.db";
    private static final String TABLE = "favorites";

    private DatabaseHelper mHelper;
    private SQLiteDatabase mDb;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "video_id TEXT UNIQUE NOT NULL, video_title TEXT, video_thumb TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DBManager(Context context) {
        mHelper = new DatabaseHelper(context);
    }

    public void open() {
        mDb = mHelper.getWritableDatabase();
    }

    public void close() {
        mHelper.close();
    }

    public Cursor getAllRecords() {
        return mDb.query(TABLE, new String[]{"video_id", "video_title", "video_thumb"}, null, null, null, null, "_id");
    }

    public void insertRecord(String videoId, String title, String thumb) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoId);
        values.put("video_title", title);
        values.put("video_thumb", thumb);
        mDb.insert(TABLE, null, values);
    }

    public void deleteRecord(String videoId) {
        mDb.delete(TABLE, "video_id = ?", new String[]{videoId});
    }

    public boolean hasRecord(String videoId) {
        Cursor cursor = mDb.query(TABLE, new String[]{"video_id"}, "video_id = ?", new String[]{videoId}, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
