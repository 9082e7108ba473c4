/*
 * Builds a watch-side list of the phone's launcher activities that the user has switched on in
 * preferences, and starts the chosen one on the phone when its row is short-clicked. The
 * constructor scans installed launcher activities on a background thread into mSelects, and
 * onResume marks the display ready. Both paths call showList under the instance lock, and only the
 * later of the two actually shows a layout. The host then asks for rows one at a time through
 * onRequestListItem, which renders each row with createControlListItem. Releasing watch key 7
 * tries to inject a back key on the phone.
 */
package org.elrorio.dac.launcher;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlListItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LauncherControlExtension extends ControlExtension {
	/**
	 * Filled once by the loader thread with only the entries whose preference flag is set; list
	 * positions sent to the watch index straight into it.
	 */
	private ArrayList<ApplicationData> mSelects;
	/**
	 * Together with isShowReady this forms a gate: showList draws nothing until the loader has
	 * finished and onResume has run, in whichever order those happen.
	 */
	private boolean isListReady = false;
	private boolean isShowReady = false;

	/**
	 * Runs the back key injection off the calling thread, because sendKeyDownUpSync waits for the
	 * event to be handled and cannot be called from the main thread.
	 */
	private class KeyEventSender extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			try {
				// If the process may not inject key events, the SecurityException is caught and
				// nothing else happens.
				new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			} catch (SecurityException e) {
			}
			return null;
		}
	}

	public LauncherControlExtension(final Context context, String hostAppPackageName) {
		super(context, hostAppPackageName);
		Log.d(LauncherExtensionService.LOG_TAG, "ListControl constructor");
		mSelects = new ArrayList<ApplicationData>();
		// Querying the package manager and loading every label and icon can be slow, so the scan
		// runs on its own thread rather than in the constructor's caller.
		new Thread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(mContext);
				PackageManager packageManager = mContext.getPackageManager();
				Intent intent = new Intent(Intent.ACTION_MAIN, null);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				List<ResolveInfo> appinfo = packageManager.queryIntentActivities(intent, 0);
				if (appinfo != null) {
					for (ResolveInfo resolveInfo : appinfo) {
						ApplicationData ad = new ApplicationData();
						ad.label = resolveInfo.loadLabel(packageManager).toString();
						ad.icon = resolveInfo.loadIcon(packageManager);
						ad.packageName = resolveInfo.activityInfo.packageName;
						ad.className = resolveInfo.activityInfo.name;
						// The key is built from the label, so an app labelled Camera is kept when
						// preference_key_Camera is true, and apps sharing a label share one flag;
						// missing keys count as false.
						if (preference.getBoolean("preference_key_" + ad.label, false)) {
							mSelects.add(ad);
						}
					}
					// Done under the same lock as onResume, so whichever of the two runs second
					// sees both flags true and shows the list. If the query returned null, this
					// flag is never set and no layout appears.
					synchronized (LauncherControlExtension.this) { isListReady = true; showList(); }
				}
			}
		}).start();
	}
	
	/**
	 * Get supported control width
	 * 
	 * @param context
	 *            The context.
	 * @return the width.
	 */
	public static int getSupportedControlWidth(Context context) {
		return context.getResources().getDimensionPixelSize(
				R.dimen.smart_watch_2_control_width);
	}

	/**
	 * Get supported control height.
	 * 
	 * @param context
	 *            The context.
	 * @return the height.
	 */
	public static int getSupportedControlHeight(Context context) {
		return context.getResources().getDimensionPixelSize(
				R.dimen.smart_watch_2_control_height);
	}

	/*
	 * Sends an Android back key event when the watch key with code 7 is
	 * released.
	 */
	@Override
	public void onKey(int action, int keyCode, long timeStamp) {
		if ((action == Control.Intents.KEY_ACTION_RELEASE)
				&& (keyCode == 7)) {
			new KeyEventSender().execute();
		}
	}

	@Override
	public void onResume() {
		Log.d(LauncherExtensionService.LOG_TAG, "onResume");
		// Marks the screen as shown; if the loader already finished, this call displays the list,
		// otherwise the loader's call will.
		synchronized (this) { isShowReady = true; showList(); }
	}
	
	/**
	 * Both callers hold the instance lock. With no selected apps the message layout is shown;
	 * otherwise, for example, 4 selected apps send a count of 4 and scroll to row 0, after which
	 * the host requests each row.
	 */
	private void showList() {
		if(isListReady && isShowReady) {
			if (mSelects.size() == 0) {
				showLayout(R.layout.layout_message, null);
			} else {
				showLayout(R.layout.layout_list, null);
				sendListCount(R.id.listView, mSelects.size());
				sendListPosition(R.id.listView, 0);
			}
		}
	}

	@Override
	public void onRequestListItem(int layoutReference, int listItemPosition) {
		Log.d(LauncherExtensionService.LOG_TAG, "onRequestListItem() - position " + listItemPosition);
		// -1 marks a missing reference or position, so such requests are dropped, as are requests
		// for any layout other than listView.
		if (layoutReference != -1 && listItemPosition != -1) {
			if (layoutReference == R.id.listView) {
				ControlListItem listItem = createControlListItem(listItemPosition);
				if (listItem != null) {
					sendListItem(listItem);
				}
			}
		}
	}

	@Override
	public void onListItemClick(ControlListItem listItem, int clickType, int itemLayoutReference) {
		int position = listItem.listItemPosition;
		Log.d(LauncherExtensionService.LOG_TAG,
			"Item clicked. Position " + position +
			", itemLayoutReference " + itemLayoutReference +
			". Type was: " + ((clickType == Control.Intents.CLICK_TYPE_SHORT) ? "SHORT" : "LONG"));
		// Only a short click on an in-range row launches; long clicks are just logged.
		if (position > -1 && position < mSelects.size()) {
			ApplicationData ad = mSelects.get(position);
			if (clickType == Control.Intents.CLICK_TYPE_SHORT) {
				Intent i = new Intent();
				// NEW_TASK is needed because mContext is the service, not an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setClassName(ad.packageName, ad.className);
				Log.d(LauncherExtensionService.LOG_TAG, "startActivity " + ad.packageName);
				mContext.startActivity(i);
			}
		}
	}

	protected ControlListItem createControlListItem(int position) {
		ControlListItem listItem = null;
		if (position >= mSelects.size()) {
			listItem = null;
		} else {
			listItem = new ControlListItem();
			listItem.layoutReference = R.id.listView;
			listItem.dataXmlLayout = R.layout.item_list;
			// Both fields carry the index into mSelects, which onListItemClick reads back as
			// listItemPosition.
			listItem.listItemPosition = position;
			listItem.listItemId = position;
			ApplicationData ad = mSelects.get(position);
			// Any icon (bitmap, vector or adaptive) is drawn at its own size.
			Bitmap bitmap = Bitmap.createBitmap(ad.icon.getIntrinsicWidth(),
					ad.icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			// The watch receives image bytes rather than Drawable objects, so the icon is drawn
			// into a bitmap of its intrinsic size and encoded as PNG.
			ad.icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			ad.icon.draw(new Canvas(bitmap));
			// 256 is only the starting buffer size; the stream grows as the PNG is written, and
			// PNG being lossless ignores the quality value 100.
			ByteArrayOutputStream stream = new ByteArrayOutputStream(256);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] data = stream.toByteArray();
			Bundle imageBundle = new Bundle();
			// Each bundle pairs a view id in item_list with its content: the icon goes to
			// thumbnail, the label to title and the package name to body.
			imageBundle.putInt(Control.Intents.EXTRA_LAYOUT_REFERENCE, R.id.thumbnail);
			imageBundle.putByteArray(Control.Intents.EXTRA_DATA, data);
			Bundle titleBundle = new Bundle();
			titleBundle.putInt(Control.Intents.EXTRA_LAYOUT_REFERENCE, R.id.title);
			titleBundle.putString(Control.Intents.EXTRA_TEXT, ad.label);
			Bundle bodyBundle = new Bundle();
			bodyBundle.putInt(Control.Intents.EXTRA_LAYOUT_REFERENCE, R.id.body);
			bodyBundle.putString(Control.Intents.EXTRA_TEXT, ad.packageName);
			listItem.layoutData = new Bundle[3];
			listItem.layoutData[0] = imageBundle;
			listItem.layoutData[1] = titleBundle;
			listItem.layoutData[2] = bodyBundle;
		}
		return listItem;
	}

}
