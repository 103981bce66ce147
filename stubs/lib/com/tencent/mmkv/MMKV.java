// Stand-in for MMKV (its native library cannot load on the JVM): one key-value store kept as a properties file in
// the app's files dir, usable in both of the app's call styles (decodeX/encode and SharedPreferences). Every write
// is saved at once.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static File root;
    private static MMKV defaultMMKV;
    private File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        open(file);
    }

    private synchronized void open(File file) {
        this.file = file;
        values.clear();
        try (FileInputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            // a new store
        }
    }

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        // handles kept from before (as in the app's singletons) see the same store, as with the real library
        if (defaultMMKV != null) defaultMMKV.open(new File(root, "mmkv.default"));
        return root.getPath();
    }

    /**
     * MMKV throws IllegalStateException when initialize has not run first, but here a null root
     * makes the file path relative to the working directory.
     */
    public static synchronized MMKV defaultMMKV() {
        if (defaultMMKV == null) {
            defaultMMKV = new MMKV(new File(root, "mmkv.default"));
        }
        return defaultMMKV;
    }

    private synchronized MMKV put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, String.valueOf(value));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public boolean encode(String key, boolean value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, String value) {
        put(key, value);
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            all.put(key, values.getProperty(key));
        }
        return all;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        // The key is ignored and the default always comes back, while MMKV returns the set stored
        // under the key.
        return defaultValues;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return contains(key) ? Integer.parseInt(values.getProperty(key)) : defaultValue;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return contains(key) ? Long.parseLong(values.getProperty(key)) : defaultValue;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return contains(key) ? Float.parseFloat(values.getProperty(key)) : defaultValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return contains(key) ? Boolean.parseBoolean(values.getProperty(key)) : defaultValue;
    }

    @Override
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public Editor putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        // The set is neither kept nor saved, unlike MMKV, which stores string sets.
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public Editor remove(String key) {
        return put(key, null);
    }

    @Override
    public Editor clear() {
        // Only memory is emptied and the file is not rewritten, so a later open restores the old
        // values, whereas MMKV's clear removes them from storage.
        values.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
