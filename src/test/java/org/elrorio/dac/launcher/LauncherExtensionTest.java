/*
 * Drives the extension end to end under Robolectric through WatchHost. Each test installs three
 * fake launcher apps, ticks choices in the default shared preferences, sends host messages, and
 * checks what comes back as broadcasts, started activities, started services or key events. A
 * shadow of Instrumentation records key codes instead of injecting them.
 */
package org.elrorio.dac.launcher;

import static com.sonyericsson.extras.liveware.aef.control.Control.Intents.*;
import static com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherExtensionTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * A host that passes registration, with API 2 and a 220 by 176 display. Building it installs
	 * the host package and sets up a fresh service.
	 */
	private final WatchHost host = new WatchHost("com.example.watchhost", 2, 220, 176);

	@Implements(Instrumentation.class)
	public static class KeyRecordingInstrumentation extends ShadowInstrumentation {
		static final List<Integer> keys = new ArrayList<>();

		@Implementation
		protected void sendKeyDownUpSync(int keyCode) {
			keys.add(keyCode);
		}
	}

	@Before
	public void installApps() {
		WatchHost.installApps("Mail", "Maps", "Music");
	}

	/** Ticks Mail and Music, then starts the control. */
	private int start() throws InterruptedException {
		// Mail and Music are ticked and Maps is not, so the tests expect a two-item list with
		// Music at position 1.
		preferences.edit().putBoolean("preference_key_Mail", true).putBoolean("preference_key_Music", true).commit();
		return host.start();
	}

	private void key(int action, int code) {
		host.send(new Intent(ACTION_KEY).putExtra(EXTRA_KEY_ACTION, action).putExtra(EXTRA_KEY_CODE, code));
	}

	@Test
	public void registersWithSmartWatch2HostsOnly() {
		Intent request = new Intent(ACTION_REGISTRATION_REQUEST);
		ContentValues registration = host.send(request).get(0).getParcelableExtra(EXTRA_REGISTRATION);
		assertEquals(LauncherExtensionService.EXTENSION_KEY, registration.get(KEY_EXTENSION_KEY));
		assertEquals("Launcher", registration.get(KEY_NAME));
		assertEquals(LauncherPreferenceActivity.class.getName(), registration.get(KEY_CONFIGURATION_ACTIVITY));
		// A 128 by 128 host fails isDisplaySizeSupported, so no REGISTER is sent and the reply
		// list is empty. Reusing request works because send overwrites its host extra.
		assertTrue(new WatchHost("com.example.smallwatch", 2, 128, 128).send(request).isEmpty());
	}

	@Test
	public void createsControlForSmartWatch2HostsOnly() {
		assertTrue(host.service.createControlExtension(host.packageName) instanceof LauncherControlExtension);
		// This only installs a host package that reports API 1. The call below goes to the first
		// host's service with that package name.
		new WatchHost("com.example.oldwatch", 1, 220, 176);
		assertThrows(IllegalArgumentException.class, () -> host.service.createControlExtension("com.example.oldwatch"));
	}

	@Test
	public void configurationScreenStoresTicksByLabel() {
		PreferenceActivity screen = Robolectric.buildActivity(LauncherPreferenceActivity.class).setup().get();
		assertEquals(3, screen.getPreferenceScreen().getPreferenceCount());
		CheckBoxPreference maps = (CheckBoxPreference) screen.findPreference("preference_key_Maps");
		assertEquals("Maps", maps.getTitle());
		assertFalse(maps.isChecked());
		maps.setChecked(true);
		assertTrue(preferences.getBoolean("preference_key_Maps", false));
	}

	@Test
	public void showsTickedAppsOrMessage() throws InterruptedException {
		assertEquals(R.layout.layout_list, start());
		assertEquals(2, host.await(ACTION_LIST_COUNT).getIntExtra(EXTRA_LIST_COUNT, 0));
		assertEquals(0, host.await(ACTION_LIST_POSITION).getIntExtra(EXTRA_LIST_ITEM_POSITION, -1));

		preferences.edit().clear().commit();
		// A fresh host is used because the first host's control already exists. With no ticks
		// left, the control is expected to show the message layout instead of the list.
		assertEquals(R.layout.layout_message, new WatchHost("com.example.otherwatch", 2, 220, 176).start());
	}

	@Test
	public void sendsRequestedListItems() throws InterruptedException {
		start();
		// Position 1 is Music. The reply carries the item layout and three data bundles: the icon
		// as bytes, the label and the package name.
		Intent item = host.request(R.id.listView, 1).get(0);
		assertEquals(R.layout.item_list, item.getIntExtra(EXTRA_DATA_XML_LAYOUT, 0));
		Bundle[] data = (Bundle[]) item.getParcelableArrayExtra(EXTRA_LAYOUT_DATA);
		assertEquals(R.id.thumbnail, data[0].getInt(EXTRA_LAYOUT_REFERENCE));
		// Bytes 1 to 3 of any PNG file spell PNG, so this checks the icon's encoding without
		// comparing pixels.
		assertEquals("PNG", new String(data[0].getByteArray(EXTRA_DATA), 1, 3));
		assertEquals("Music", data[1].getString(EXTRA_TEXT));
		assertEquals("com.example.music", data[2].getString(EXTRA_TEXT));

		// Position 2 is past the two items, and reference -1 is not the list view. Both are
		// expected to draw no reply.
		assertTrue(host.request(R.id.listView, 2).isEmpty());
		assertTrue(host.request(-1, 0).isEmpty());
	}

	@Test
	public void shortClickStartsTickedActivity() throws InterruptedException {
		start();
		// A long click, and a short click past the end of the list, are expected to start nothing.
		assertNull(host.click(1, CLICK_TYPE_LONG));
		assertNull(host.click(2, CLICK_TYPE_SHORT));
		Intent started = host.click(1, CLICK_TYPE_SHORT);
		assertEquals("com.example.music/com.example.music.Main", started.getComponent().flattenToString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}

	@Test
	@Config(shadows = KeyRecordingInstrumentation.class)
	public void releasingKey7SendsBack() throws InterruptedException {
		// Runs AsyncTask work inline on the calling thread, so the key is recorded before the
		// assertions run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		start();
		key(KEY_ACTION_PRESS, 7);
		// A release whose code differs from the pressed one sends nothing. Only the release of 7
		// after its press sends KEYCODE_BACK.
		key(KEY_ACTION_RELEASE, 8);
		assertTrue(KeyRecordingInstrumentation.keys.isEmpty());
		key(KEY_ACTION_RELEASE, 7);
		assertEquals(List.of(KeyEvent.KEYCODE_BACK), KeyRecordingInstrumentation.keys);
	}

	@Test
	public void receiverHandsHostMessagesToService() {
		app.sendBroadcast(new Intent(ACTION_START).putExtra(EXTRA_HOST_PACKAGE_NAME, host.packageName));
		// Idling the main looper delivers the broadcast to the manifest receiver before the
		// started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(LauncherExtensionService.class.getName(), started.getComponent().getClassName());
		assertEquals(host.packageName, started.getStringExtra(EXTRA_HOST_PACKAGE_NAME));
	}

	@Test
	public void hostStopEndsControlAndService() throws InterruptedException {
		start();
		host.send(new Intent(ACTION_STOP));
		// The stub calls stopSelf only when keepRunningWhenConnected returns false, so this
		// expects the service to return false there.
		assertTrue(shadowOf(host.service).isStoppedBySelf());
		// The control was removed on STOP, so the stub drops later item requests and nothing comes
		// back.
		assertTrue(host.request(R.id.listView, 0).isEmpty());
	}
}
