// Stand-in for the watch SDK: takes the host's messages, registers the extension, runs one control a host.
package com.sonyericsson.extras.liveware.extension.util;

import static com.sonyericsson.extras.liveware.aef.control.Control.Intents.*;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

import java.util.HashMap;

public abstract class ExtensionService extends Service {
	protected final String mExtensionKey;
	private final HashMap<String, ControlExtension> mControls = new HashMap<String, ControlExtension>();

	public ExtensionService(String extensionKey) {
		mExtensionKey = extensionKey;
	}

	protected abstract RegistrationInformation getRegistrationInformation();

	public abstract ControlExtension createControlExtension(String hostAppPackageName);

	protected boolean keepRunningWhenConnected() {
		return true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String host = intent.getStringExtra(EXTRA_HOST_PACKAGE_NAME);
		String action = intent.getAction();
		ControlExtension control = mControls.get(host);
		if (control == null && !action.equals(ACTION_REGISTRATION_REQUEST)
				&& !action.equals(ACTION_START)) {
			return START_NOT_STICKY;
		}
		int reference = intent.getIntExtra(EXTRA_LAYOUT_REFERENCE, -1);
		int position = intent.getIntExtra(EXTRA_LIST_ITEM_POSITION, -1);
		switch (action) {
		case ACTION_REGISTRATION_REQUEST:
			RegistrationInformation information = getRegistrationInformation();
			Bundle metaData = DeviceInfoHelper.getHostMetaData(this, host);
			if (metaData.getInt(DeviceInfoHelper.META_CONTROL_API_VERSION) >= information.getRequiredControlApiVersion()
					&& information.isDisplaySizeSupported(metaData.getInt(DeviceInfoHelper.META_DISPLAY_WIDTH),
							metaData.getInt(DeviceInfoHelper.META_DISPLAY_HEIGHT))) {
				sendBroadcast(new Intent(ACTION_REGISTER).setPackage(host)
						.putExtra(EXTRA_EXTENSION_PACKAGE_NAME, getPackageName())
						.putExtra(EXTRA_REGISTRATION, information.getRegistrationValues()));
			}
			break;
		case ACTION_START:
			mControls.put(host, createControlExtension(host));
			break;
		case ACTION_RESUME:
			control.onResume();
			break;
		case ACTION_KEY:
			control.onKey(intent.getIntExtra(EXTRA_KEY_ACTION, -1), intent.getIntExtra(EXTRA_KEY_CODE, -1),
					intent.getLongExtra(EXTRA_TIMESTAMP, 0));
			break;
		case ACTION_LIST_REQUEST_ITEM:
			control.onRequestListItem(reference, position);
			break;
		case ACTION_LIST_ITEM_CLICK:
			ControlListItem item = new ControlListItem();
			item.layoutReference = reference;
			item.listItemPosition = position;
			control.onListItemClick(item, intent.getIntExtra(EXTRA_CLICK_TYPE, -1),
					intent.getIntExtra(EXTRA_ITEM_LAYOUT_REFERENCE, -1));
			break;
		case ACTION_STOP:
			mControls.remove(host);
			if (!keepRunningWhenConnected()) {
				stopSelf();
			}
			break;
		}
		return START_NOT_STICKY;
	}
}
