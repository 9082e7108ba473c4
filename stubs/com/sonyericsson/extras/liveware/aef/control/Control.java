// Stand-in for the watch SDK: the names of the messages between the host and the extension.
package com.sonyericsson.extras.liveware.aef.control;

public class Control {
	public static class Intents {
		private static final String P = "com.sonyericsson.extras.aef.control.";
		// Host to extension, with EXTRA_HOST_PACKAGE_NAME.
		public static final String ACTION_REGISTRATION_REQUEST = P + "REGISTRATION_REQUEST";
		public static final String ACTION_START = P + "START";
		public static final String ACTION_RESUME = P + "RESUME";
		public static final String ACTION_KEY = P + "KEY";
		public static final String ACTION_LIST_REQUEST_ITEM = P + "LIST_REQUEST_ITEM";
		public static final String ACTION_LIST_ITEM_CLICK = P + "LIST_ITEM_CLICK";
		public static final String ACTION_STOP = P + "STOP";
		// Extension to host, with EXTRA_EXTENSION_PACKAGE_NAME.
		public static final String ACTION_REGISTER = P + "REGISTER";
		public static final String ACTION_SHOW_LAYOUT = P + "SHOW_LAYOUT";
		public static final String ACTION_LIST_COUNT = P + "LIST_COUNT";
		public static final String ACTION_LIST_POSITION = P + "LIST_POSITION";
		public static final String ACTION_LIST_ITEM = P + "LIST_ITEM";

		public static final String EXTRA_HOST_PACKAGE_NAME = "host_package_name";
		public static final String EXTRA_EXTENSION_PACKAGE_NAME = "extension_package_name";
		public static final String EXTRA_REGISTRATION = "registration";
		public static final String EXTRA_KEY_ACTION = "key_action";
		public static final String EXTRA_KEY_CODE = "key_code";
		public static final String EXTRA_TIMESTAMP = "timestamp";
		public static final String EXTRA_CLICK_TYPE = "click_type";
		public static final String EXTRA_ITEM_LAYOUT_REFERENCE = "item_layout_reference";
		public static final String EXTRA_DATA_XML_LAYOUT = "data_xml_layout";
		public static final String EXTRA_LAYOUT_DATA = "layout_data";
		public static final String EXTRA_LIST_COUNT = "list_count";
		public static final String EXTRA_LIST_ITEM_POSITION = "list_item_position";
		public static final String EXTRA_LIST_ITEM_ID = "list_item_id";
		public static final String EXTRA_LAYOUT_REFERENCE = "layout_reference";
		public static final String EXTRA_DATA = "data";
		public static final String EXTRA_TEXT = "text";

		public static final int KEY_ACTION_PRESS = 0;
		public static final int KEY_ACTION_RELEASE = 1;
		public static final int CLICK_TYPE_SHORT = 0;
		public static final int CLICK_TYPE_LONG = 1;
	}
}
