package com.ralteza.indonesiacalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps one note per page, under the page's key. Column 0 is the key and column 1 the note, which
 * is the column the pages read.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notas.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "notas";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NOTA = "nota";

    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_NOTA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row of this key, if a note was saved under it. */
    public Cursor readData(int key) {
        return getReadableDatabase().rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_NOTA + " FROM "
                + TABLE_NAME + " WHERE " + COLUMN_ID + " = ?", new String[]{String.valueOf(key)});
    }

    /** Saves the note under this key, replacing the one saved before. */
    public void addData(int key, String nota) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, key);
        values.put(COLUMN_NOTA, nota);
        getWritableDatabase().replace(TABLE_NAME, null, values);
    }
}
