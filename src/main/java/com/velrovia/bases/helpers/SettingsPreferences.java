/*
 * Thin wrapper over the app's default SharedPreferences. Every setter commits synchronously and
 * returns whether the write succeeded, and every getter falls back to a fixed default: "" for
 * strings, 0 for ints, false for booleans. Construction first stores true for "setting_notifo" and
 * "setting_sound" when they are absent, so both read as true until false is saved.
 */
package com.velrovia.bases.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsPreferences
{
    Context context;
    SharedPreferences preferences;

    public SettingsPreferences(Context context)
    {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        applyDefaults();
    }

    /**
     * Only missing keys are written, so a saved false is never overwritten; clearAll removes these
     * too, and the next construction restores them.
     */
    public void applyDefaults()
    {
        if (!hasKey("setting_notifo"))
        {
            setBoolean("setting_notifo", true);
        }

        if (!hasKey("setting_sound"))
        {
            setBoolean("setting_sound", true);
        }
    }

    public boolean hasKey(String key)
    {
        return preferences.contains(key);
    }

    public boolean setInt(String key, int data)
    {
        return preferences.edit().putInt(key, data).commit();
    }

    public boolean setLong(String key, long data)
    {
        return preferences.edit().putLong(key, data).commit();
    }

    public boolean setString(String key, String data)
    {
        return preferences.edit().putString(key, data).commit();
    }

    public boolean setBoolean(String key, boolean data)
    {
        return preferences.edit().putBoolean(key, data).commit();
    }

    public String getString(String key)
    {
        return preferences.getString(key, "");
    }

    public boolean clearAll()
    {
        return preferences.edit().clear().commit();
    }

    public int getInt(String key)
    {
        return preferences.getInt(key, 0);
    }

    /**
     * True once "u_token" holds a non-empty string.
     */
    public boolean hasUserToken()
    {
        return ! preferences.getString("u_token", "").isEmpty();
    }

    public boolean getBoolean(String key)
    {
        return preferences.getBoolean(key, false);
    }
}
