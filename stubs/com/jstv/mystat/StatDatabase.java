package com.jstv.mystat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the jstv statistics SDK's local store: the reports and activity durations it accepts. */
public class StatDatabase extends SQLiteOpenHelper {
    public StatDatabase(Context context) {
        super(context, "stat_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS report (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, body TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS duration (id INTEGER PRIMARY KEY AUTOINCREMENT, page TEXT, start INTEGER, millis INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }
}
