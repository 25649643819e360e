/*
 * Fluent helper that fills a single Bundle. param stores each value with the typed put matching
 * its runtime class and returns the builder for chaining. build returns the same Bundle instance
 * held in the field, so param calls made after build still change it.
 */
package com.baidu.bcpoem.basic;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.Serializable;

public class BundleBuilder {
    private final String TAG = "BundleBuilder";
    private Bundle params;

    public BundleBuilder() {
        params = new Bundle();
    }

    /**
     * A null or empty key is ignored silently. Branch order matters: a String matches before
     * CharSequence, and Parcelable is checked before Serializable, so a value implementing both is
     * stored as Parcelable. A Short or Character reaches the Serializable branch. A null value is
     * skipped without a log, and an unsupported non-null type is logged and skipped.
     */
    public BundleBuilder param(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value instanceof Integer) {
            params.putInt(key, (int) value);
        } else if (value instanceof String) {
            params.putString(key, (String) value);
        } else if (value instanceof Double) {
            params.putDouble(key, (double) value);
        } else if (value instanceof Float) {
            params.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            params.putLong(key, (long) value);
        } else if (value instanceof Boolean) {
            params.putBoolean(key, (Boolean) value);
        } else if (value instanceof Byte) {
            params.putByte(key, (byte) value);
        } else if (value instanceof CharSequence) {
            params.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Parcelable) {
            params.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            params.putSerializable(key, (Serializable) value);
        } else if (value != null) {
            Rlog.e(TAG, "BundleBuilder No defined data types : " + value.toString());
        }
        return this;
    }

    /**
     * Returns the live Bundle, not a snapshot.
     */
    public Bundle build() {
        return params;
    }
}
