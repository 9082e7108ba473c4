// Stand-in for the watch SDK: one host's control, which sends what it shows to that host as broadcasts.
package com.sonyericsson.extras.liveware.extension.util.control;

import static com.sonyericsson.extras.liveware.aef.control.Control.Intents.*;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ControlExtension {
	protected final Context mContext;
	private final String mHostAppPackageName;

	public ControlExtension(Context context, String hostAppPackageName) {
		mContext = context;
		mHostAppPackageName = hostAppPackageName;
	}

	public void onResume() {
	}

	public void onKey(int action, int keyCode, long timeStamp) {
	}

	public void onRequestListItem(int layoutReference, int listItemPosition) {
	}

	public void onListItemClick(ControlListItem listItem, int clickType, int itemLayoutReference) {
	}

	protected void showLayout(int layoutId, Bundle[] layoutData) {
		send(new Intent(ACTION_SHOW_LAYOUT).putExtra(EXTRA_DATA_XML_LAYOUT, layoutId)
				.putExtra(EXTRA_LAYOUT_DATA, layoutData));
	}

	protected void sendListCount(int layoutReference, int count) {
		send(new Intent(ACTION_LIST_COUNT).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference)
				.putExtra(EXTRA_LIST_COUNT, count));
	}

	protected void sendListPosition(int layoutReference, int position) {
		send(new Intent(ACTION_LIST_POSITION).putExtra(EXTRA_LAYOUT_REFERENCE, layoutReference)
				.putExtra(EXTRA_LIST_ITEM_POSITION, position));
	}

	protected void sendListItem(ControlListItem item) {
		send(new Intent(ACTION_LIST_ITEM).putExtra(EXTRA_LAYOUT_REFERENCE, item.layoutReference)
				.putExtra(EXTRA_DATA_XML_LAYOUT, item.dataXmlLayout)
				.putExtra(EXTRA_LIST_ITEM_POSITION, item.listItemPosition)
				.putExtra(EXTRA_LIST_ITEM_ID, item.listItemId)
				.putExtra(EXTRA_LAYOUT_DATA, item.layoutData));
	}

	private void send(Intent intent) {
		intent.setPackage(mHostAppPackageName);
		intent.putExtra(EXTRA_EXTENSION_PACKAGE_NAME, mContext.getPackageName());
		mContext.sendBroadcast(intent);
	}
}
