// Stand-in for the watch SDK: reads what a host app's manifest meta-data reports of its watch.
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class DeviceInfoHelper {
	public static final String META_CONTROL_API_VERSION = "com.sonyericsson.extras.aef.control.API_VERSION";
	public static final String META_DISPLAY_WIDTH = "com.sonyericsson.extras.aef.control.DISPLAY_WIDTH";
	public static final String META_DISPLAY_HEIGHT = "com.sonyericsson.extras.aef.control.DISPLAY_HEIGHT";

	/** Empty when the host app is not installed or has no meta-data. */
	public static Bundle getHostMetaData(Context context, String hostAppPackageName) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(hostAppPackageName, PackageManager.GET_META_DATA).metaData;
			return metaData != null ? metaData : Bundle.EMPTY;
		} catch (PackageManager.NameNotFoundException e) {
			return Bundle.EMPTY;
		}
	}

	public static boolean isSmartWatch2ApiAndScreenDetected(Context context, String hostAppPackageName) {
		Bundle metaData = getHostMetaData(context, hostAppPackageName);
		return metaData.getInt(META_CONTROL_API_VERSION) >= 2 && metaData.getInt(META_DISPLAY_WIDTH) == 220
				&& metaData.getInt(META_DISPLAY_HEIGHT) == 176;
	}
}
