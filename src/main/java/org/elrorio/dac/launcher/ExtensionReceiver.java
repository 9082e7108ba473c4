/*
 * Forwards each broadcast it receives to LauncherExtensionService by retargeting the intent at
 * that class and starting the service with it.
 */
package org.elrorio.dac.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExtensionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v(LauncherExtensionService.LOG_TAG, "onReceive: " + intent.getAction());
		intent.setClass(context, LauncherExtensionService.class);
		context.startService(intent);
	}
}
