// Stand-in for the watch SDK: what an extension tells a host that asks it to register.
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {
	// Keys of getRegistrationValues().
	public static final String KEY_EXTENSION_KEY = "extension_key";
	public static final String KEY_NAME = "name";
	public static final String KEY_ICON_URI = "icon_uri";
	public static final String KEY_CONFIGURATION_ACTIVITY = "configuration_activity";
	public static final String KEY_CONFIGURATION_TEXT = "configuration_text";

	public abstract int getRequiredControlApiVersion();

	public abstract ContentValues getRegistrationValues();

	public abstract boolean isDisplaySizeSupported(int width, int height);
}
