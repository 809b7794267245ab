/*
 * Fluent wrapper that fills one Bundle. Each put forwards to the Bundle method of the same kind
 * and returns this, so calls can be chained, and create hands back that same Bundle.
 */
package com.bravonor.zhizunkabao.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class BundleBuilder {

    private Bundle bundle;

    public BundleBuilder() {
        bundle = new Bundle();
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putDouble(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }


    /**
     * The list is cast, not copied; a list implementation that is not itself Serializable fails
     * here with ClassCastException.
     */
    public BundleBuilder putSerializableList(String key, List<? extends Serializable> value) {
        bundle.putSerializable(key, (Serializable) value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    /**
     * Returns the held Bundle itself, so puts made after create still change it.
     */
    public Bundle create() {
        return bundle;
    }
}
