/*
 * Lazily created singleton that resolves resource ids at run time by name and type within the
 * activity's own package.
 */
package com.gartavia.models;

import android.app.Activity;

/**
 * Looks up the host's resources by name.
 */
public class JuHeResModel {
    private static JuHeResModel model;

    public static JuHeResModel instance() {
        if (model == null) {
            model = new JuHeResModel();
        }
        return model;
    }

    private int id(Activity activity, String name, String type) {
        // getIdentifier returns 0 when nothing matches; getStyleId, getLayoutId and getId pass
        // that 0 straight back.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    public String getString(Activity activity, String name) {
        int id = id(activity, name, "string");
        // A missing string falls back to its own name: getString(a, "title") returns "title" when
        // no such string resource exists.
        return id == 0 ? name : activity.getString(id);
    }

    public int getStyleId(Activity activity, String name) {
        return id(activity, name, "style");
    }

    public int getLayoutId(Activity activity, String name) {
        return id(activity, name, "layout");
    }

    public int getId(Activity activity, String name) {
        return id(activity, name, "id");
    }
}
