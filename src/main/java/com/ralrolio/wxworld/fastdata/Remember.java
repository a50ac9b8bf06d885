package com.ralrolio.wxworld.fastdata;

import android.content.Context;
import android.content.SharedPreferences;

public class Remember {

    private static Remember instance;
    private static SharedPreferences prefs;

    protected Remember() {
    }

    public static synchronized Remember init(Context context, String sharedPrefsName) {
        prefs = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new Remember();
        }
        return instance;
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs.getString(key, fallback);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return prefs.getBoolean(key, fallback);
    }
}
