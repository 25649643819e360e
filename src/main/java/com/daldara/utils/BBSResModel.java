/*
 * Shared lookup of host string resources by name.
 */
package com.daldara.utils;

import android.content.Context;

/**
 * Looks up the host's resources by name.
 */
public class BBSResModel {
	private static BBSResModel resModel;

	public static BBSResModel instance() {
		if (resModel == null)
			resModel = new BBSResModel();
		return resModel;
	}

	public String getString(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		// Identifier 0 means there is no such resource, so the name itself is returned:
		// getString(ctx, "no_such_key") yields "no_such_key".
		return id == 0 ? name : context.getString(id);
	}
}
