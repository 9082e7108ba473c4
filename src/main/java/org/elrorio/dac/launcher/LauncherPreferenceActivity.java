/*
 * Builds the configuration screen on creation: it loads the XML preferences, asks the package
 * manager for every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER, and appends one
 * check box per activity, keyed by its label. Because the screen belongs to a PreferenceActivity,
 * the ticks are stored in the default shared preferences.
 */
package org.elrorio.dac.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

/**
 * The configuration screen: a check box for each launcher activity, ticked to list it on the watch.
 */
public class LauncherPreferenceActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		PackageManager packageManager = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
			String label = resolveInfo.loadLabel(packageManager).toString();
			// The key that LauncherControlExtension reads; unticked until the user ticks it.
			CheckBoxPreference checkBox = new CheckBoxPreference(this);
			// Example: label "Maps" gives key "preference_key_Maps". Two activities with the same
			// label share one key, and so one tick.
			checkBox.setKey("preference_key_" + label);
			checkBox.setTitle(label);
			getPreferenceScreen().addPreference(checkBox);
		}
	}
}
