/*
 * Supplies what the service sends in its REGISTER reply: the required control API version, the
 * ContentValues the host shows, and a display check that accepts only the exact size
 * LauncherControlExtension reports for this context.
 */
package org.elrorio.dac.launcher;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * Registers the extension with SmartWatch 2 hosts: its key, name, icon and configuration screen.
 */
public class LauncherRegistrationInformation extends RegistrationInformation {
	private final Context mContext;

	public LauncherRegistrationInformation(Context context) {
		mContext = context;
	}

	@Override
	public int getRequiredControlApiVersion() {
		// A host is registered only when the API version it reports is at least this, so hosts
		// reporting version 1 are refused.
		return 2;
	}

	@Override
	public ContentValues getRegistrationValues() {
		ContentValues values = new ContentValues();
		values.put(KEY_EXTENSION_KEY, LauncherExtensionService.EXTENSION_KEY);
		values.put(KEY_NAME, mContext.getString(R.string.extension_name));
		values.put(KEY_ICON_URI, "android.resource://" + mContext.getPackageName() + "/" + R.drawable.icon);
		values.put(KEY_CONFIGURATION_ACTIVITY, LauncherPreferenceActivity.class.getName());
		values.put(KEY_CONFIGURATION_TEXT, mContext.getString(R.string.configuration_text));
		return values;
	}

	@Override
	public boolean isDisplaySizeSupported(int width, int height) {
		// Both sides must match exactly, with no tolerance: the tests see a 220 by 176 host
		// accepted and a 128 by 128 host get no registration.
		return width == LauncherControlExtension.getSupportedControlWidth(mContext)
				&& height == LauncherControlExtension.getSupportedControlHeight(mContext);
	}
}
