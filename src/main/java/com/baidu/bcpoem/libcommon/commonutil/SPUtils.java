/*
 * Reads and writes typed values in one app-private SharedPreferences file. put picks the typed
 * setter from the runtime class of the value, and get picks the typed getter from the runtime
 * class of the default, so a value must be read back with a default of the same type. Serializable
 * beans are stored under an ordinary string key as Java-serialized bytes in Base64 text.
 */
package com.baidu.bcpoem.libcommon.commonutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

/** Typed access to the SDK's SharedPreferences file. */
public class SPUtils {
    public static final String FILE_NAME = "bcpoem_share_data";

    private static SharedPreferences sp(Context context) {
        // Going through the application context means every caller, whether Activity or Service,
        // reaches the same named file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its String.valueOf text, so it can only be read back as
            // a String.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }

    public static void put(Context context, String key, Set<String> sets) {
        sp(context).edit().putStringSet(key, sets).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type must match what was stored: put(ctx, "n", 5) then get(ctx, "n", 0)
        // gives Integer 5, while a Long default would make SharedPreferences throw
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, reads the key as a String and gives null
        // when it is missing.
        return sp.getString(key, null);
    }

    public static Set<String> get(Context context, String key) {
        // Gives null when the key is missing.
        return sp(context).getStringSet(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** Stores a Serializable bean as Base64 text. */
    public static void saveBeanToPrefences(Context context, String key, Object bean) {
        if (bean == null) {
            // Removing the key makes a later getBeanFromPrefences return null.
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The bean must be Serializable; otherwise writeObject throws, and the catch below
            // leaves the earlier value under the key untouched.
            oos.writeObject(bean);
            oos.close();
            // NO_WRAP keeps the text on one line and must match the flag used to decode in
            // getBeanFromPrefences.
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            Rlog.d("SPUtils", "save bean failed: " + e.getMessage());
        }
    }

    /** As saveBeanToPrefences, written before returning. */
    public static void commitBeanToPreferences(Context context, String key, Object bean) {
        saveBeanToPrefences(context, key, bean);
        sp(context).edit().commit();
    }

    public static Object getBeanFromPrefences(Context context, String key) {
        String s = sp(context).getString(key, null);
        if (s == null) return null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            // Bad Base64 or a stored class that cannot be read gives null, the same result as a
            // missing key.
            return null;
        }
    }
}
