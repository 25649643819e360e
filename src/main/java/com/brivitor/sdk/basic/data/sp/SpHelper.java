/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the value's runtime
 * class, and get picks the typed getter from the default's class. The bean methods store
 * Serializable objects as Base64 text, and the session getters read through the application held
 * by SingletonHolder.
 */
package com.brivitor.sdk.basic.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The SDK's one preference store (also reached as SPUtils / SpUtil). get returns the stored value
 * in the type of the default; beans are kept as Base64 of their Java serialization.
 */
public class SpHelper {
    public static final String FILE_NAME = "brivitor_sdk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key rather than storing null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Double, is stored as its toString text, so reading it back
            // needs a String default.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following get already sees the change.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
        } catch (ClassCastException e) {
            return defaultValue;
        }
        // A null default, or one of another type, returns whatever is stored under the key,
        // uncast.
        return sp.contains(key) ? sp.getAll().get(key) : defaultValue;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveBean(Context context, String key, Object bean) {
        saveBeanToPrefences(context, key, bean);
    }

    public static void saveBeanToPrefences(Context context, String key, Object bean) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // writeObject needs a Serializable bean; otherwise the exception is only printed and
            // nothing is stored.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            oos.close();
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getBeanFromPrefences(Context context, String key) {
        String text = sp(context).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            // A missing key, bad Base64 or a class that no longer deserializes all give null.
            return null;
        }
    }

    /** Session of the signed-in user, as stored at sign-in. */
    public static int userId() {
        // Returns 0 when no userId is stored or it was stored as another type.
        return (int) get(com.brivitor.sdk.basic.SingletonHolder.application, "userId", 0);
    }

    public static String sessionId() {
        return (String) get(com.brivitor.sdk.basic.SingletonHolder.application, "session_id", "");
    }

    public static String accessToken() {
        return (String) get(com.brivitor.sdk.basic.SingletonHolder.application, "access_token", "");
    }

    /** Main-tab click state of one user, kept as a bean under "main_tab_click_" + userId. */
    public static void saveMainTabClickBean(Context context, String userId, Object clickBean) {
        saveBeanToPrefences(context, "main_tab_click_" + userId, clickBean);
    }
}
