/*
 * Stand-in for the watch host (its phone app and the watch), under Robolectric: sends the host's
 * messages through the extension's manifest receiver to the service, and reads the replies.
 * run() is the host example.
 */
package org.elrorio.dac.launcher;

import static com.sonyericsson.extras.liveware.aef.control.Control.Intents.*;
import static com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * This is also a JUnit class so that run() can be executed as a printed walkthrough. JUnit builds
 * it through the no-argument constructor.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchHost {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by the four-argument constructor. The no-argument instance leaves it null, so run()
	 * works through a separate host object.
	 */
	String packageName;
	LauncherExtensionService service;

	public WatchHost() {
	}

	/** Installs a host app whose meta-data reports its control API version and display size. */
	WatchHost(String packageName, int apiVersion, int width, int height) {
		this.packageName = packageName;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		Bundle metaData = info.applicationInfo.metaData = new Bundle();
		metaData.putInt(META_CONTROL_API_VERSION, apiVersion);
		metaData.putInt(META_DISPLAY_WIDTH, width);
		metaData.putInt(META_DISPLAY_HEIGHT, height);
		shadowOf(app.getPackageManager()).installPackage(info);
		// Each host gets its own service instance, so controls started for one host are kept only
		// in that host's service.
		service = Robolectric.setupService(LauncherExtensionService.class);
	}

	/** Installs the launcher activities com.example.label.Main, with styled labels and the default (adaptive) icon. */
	static void installApps(String... labels) {
		Application app = RuntimeEnvironment.getApplication();
		for (String label : labels) {
			ResolveInfo resolveInfo = new ResolveInfo();
			// ResolveInfo.loadLabel returns this non-localized label, so callers get a
			// CharSequence that is not a String.
			resolveInfo.nonLocalizedLabel = new SpannableString(label);
			resolveInfo.activityInfo = new ActivityInfo();
			// Example: "Music" gives package com.example.music and activity
			// com.example.music.Main.
			resolveInfo.activityInfo.packageName = "com.example." + label.toLowerCase();
			resolveInfo.activityInfo.name = resolveInfo.activityInfo.packageName + ".Main";
			// Registers against the same intent that the preference screen queries.
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), resolveInfo);
		}
	}

	/** Sends the message and returns what the extension sent this host meanwhile. */
	List<Intent> send(Intent message) {
		// Counts earlier messages so that only the replies to this message are returned.
		int before = messages().size();
		// Routes the broadcast to the extension's own manifest receiver. This mutates the given
		// intent, and the host extra is overwritten on each call.
		app.sendBroadcast(message.setPackage(app.getPackageName()).putExtra(EXTRA_HOST_PACKAGE_NAME, packageName));
		// Runs the receiver, which asks to start the service; Robolectric only records that
		// request.
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the recorded start intent and feeds it to this host's service by hand. Taking it
		// also clears it, so the next send gets its own.
		service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 0);
		List<Intent> messages = messages();
		return messages.subList(before, messages.size());
	}

	private List<Intent> messages() {
		// Works on a copy of the broadcast list and keeps only intents addressed to this host,
		// which excludes the host's own outgoing messages.
		return new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream()
				.filter(intent -> packageName.equals(intent.getPackage())).toList();
	}

	/** Starts and resumes the control; returns the layout that it shows, once its list has come. */
	int start() throws InterruptedException {
		send(new Intent(ACTION_START));
		send(new Intent(ACTION_RESUME));
		// The layout arrives from the list thread, so it is awaited. If none comes in time, await
		// returns null and this line throws.
		int layout = await(ACTION_SHOW_LAYOUT).getIntExtra(EXTRA_DATA_XML_LAYOUT, 0);
		if (layout == R.layout.layout_list) {
			// Waiting for the position as well means callers see the list fully set up before they
			// act.
			await(ACTION_LIST_POSITION);
		}
		return layout;
	}

	List<Intent> request(int layoutReference, int position) {
		return send(new Intent(ACTION_LIST_REQUEST_ITEM).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference)
				.putExtra(EXTRA_LIST_ITEM_POSITION, position));
	}

	/** Returns the activity that the click starts, or null. */
	Intent click(int position, int clickType) {
		send(new Intent(ACTION_LIST_ITEM_CLICK).putExtra(EXTRA_LAYOUT_REFERENCE, R.id.listView)
				.putExtra(EXTRA_LIST_ITEM_POSITION, position).putExtra(EXTRA_CLICK_TYPE, clickType));
		// Returns and removes the next started activity, so each click sees only its own, or null.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Waits up to five seconds for a message from the extension's list thread. */
	Intent await(String action) throws InterruptedException {
		// 100 passes with 50 ms sleeps between them give about five seconds. Each pass scans every
		// message ever sent to this host, so a second await for the same action returns the first
		// match again.
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			for (Intent message : messages()) {
				if (action.equals(message.getAction())) {
					return message;
				}
			}
		}
		return null;
	}

	@Test
	public void run() throws Exception {
		installApps("Mail", "Maps", "Music");
		PreferenceActivity screen = Robolectric.buildActivity(LauncherPreferenceActivity.class).setup().get();
		((CheckBoxPreference) screen.findPreference("preference_key_Mail")).setChecked(true);
		((CheckBoxPreference) screen.findPreference("preference_key_Music")).setChecked(true);

		WatchHost host = new WatchHost("com.example.watchhost", 2, 220, 176);
		System.out.println("Registration: "
				+ host.send(new Intent(ACTION_REGISTRATION_REQUEST)).get(0).getParcelableExtra(EXTRA_REGISTRATION));
		int layout = host.start();
		int count = host.await(ACTION_LIST_COUNT).getIntExtra(EXTRA_LIST_COUNT, 0);
		System.out.println("Layout " + app.getResources().getResourceEntryName(layout) + ", " + count + " items, at "
				+ host.await(ACTION_LIST_POSITION).getIntExtra(EXTRA_LIST_ITEM_POSITION, -1));
		for (int position = 0; position < count; position++) {
			// Yields the one LIST_ITEM reply, or nothing if the extension sends none for that
			// position.
			for (Intent item : host.request(R.id.listView, position)) {
				Bundle[] data = (Bundle[]) item.getParcelableArrayExtra(EXTRA_LAYOUT_DATA);
				System.out.println("Item " + position + ": " + data[1].getString(EXTRA_TEXT) + ", "
						+ data[2].getString(EXTRA_TEXT) + ", icon of " + data[0].getByteArray(EXTRA_DATA).length + " PNG bytes");
			}
		}
		System.out.println("A short click on item 1 starts " + host.click(1, CLICK_TYPE_SHORT).getComponent());
	}
}
