package com.ralrolio.wxworld.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history of one user, newest first.
 */
public class RecordsDao {
    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;
    private final String username;

    public RecordsDao(Context context, String username) {
        this.username = username == null ? "" : username;
        helper = new SQLiteOpenHelper(context, "records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, keyword TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * A keyword already stored moves to the top.
     */
    public void addRecords(String keyword) {
        deleteRecord(keyword);
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", keyword);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public List<String> getRecordsByNumber(int number) {
        List<String> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"keyword"}, "username=?",
                new String[]{username}, null, null, "_id DESC", String.valueOf(number))) {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        }
        return list;
    }

    public void deleteRecord(String keyword) {
        helper.getWritableDatabase().delete(TABLE, "username=? AND keyword=?", new String[]{username, keyword});
    }

    public void deleteUsernameAllRecords() {
        helper.getWritableDatabase().delete(TABLE, "username=?", new String[]{username});
    }

    public void closeDatabase() {
        helper.close();
    }

    /**
     * The app registers no change listener, so there is nothing to remove.
     */
    public void removeNotifyDataChanged() {
    }
}
