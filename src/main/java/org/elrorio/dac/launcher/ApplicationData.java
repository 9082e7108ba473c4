/*
 * Holds one launchable activity's label, icon, package and class name.
 */
package org.elrorio.dac.launcher;

import android.graphics.drawable.Drawable;

public class ApplicationData {
	public String label;
	public Drawable icon;
	public String packageName;
	public String className;
}
