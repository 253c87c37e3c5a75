package com.Beltatix.ShivajiMaharajWallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in person's fields in one SharedPreferences file. getData gives "" for a key
 * never saved, because callers split it and send it in forms without null checks.
 */
public class PreferanceClass {

    private final SharedPreferences preferences;

    private PreferanceClass(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("UserData", Context.MODE_PRIVATE);
    }

    public static PreferanceClass getInstance(Context context) {
        return new PreferanceClass(context);
    }

    public void saveData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }
}
