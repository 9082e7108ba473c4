package org.elrorio.dac.launcher;

import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * Registers the extension and gives each SmartWatch 2 host its own LauncherControlExtension.
 */
public class LauncherExtensionService extends ExtensionService {
	public static final String EXTENSION_KEY = "org.elrorio.dac.launcher.key";
	/**
	 * Every class here logs under this exact string, so logcat filters must match it as spelled.
	 */
	public static final String LOG_TAG = "LauncerExtension";
    
	public LauncherExtensionService()
    {
        super(EXTENSION_KEY);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "Service: onCreate");
    }

	/*
	 * Return RegistrationInformation for this extension.
	 * 
	 * Returns the information about the extension.
	 */
	@Override
	protected RegistrationInformation getRegistrationInformation() {
		return new LauncherRegistrationInformation(this);
	}

	/**
	 * Returns false so the extension only listens to events while it is
	 * running.
	 */
    @Override
    protected boolean keepRunningWhenConnected() {
        return false;
    }

	/*
	 * Return the control extension for the supplied host application
	 * identifier.
	 * 
	 * Returns the {@link ControlExtension} for the supplied host
	 * application identifier, or throws an IllegalArgumentException if the
	 * host application does not support the SmartWatch 2 API and screen.
	 */
	@Override
	public ControlExtension createControlExtension(String hostAppPackageName) {
		Log.d(LOG_TAG, "Service: createControlExtension");
		boolean advancedSW2FeaturesSupported = DeviceInfoHelper
				.isSmartWatch2ApiAndScreenDetected(this, hostAppPackageName);
		if (!advancedSW2FeaturesSupported) {
			Log.d(LOG_TAG, "Service: Advanced features not supported, exiting");
			throw new IllegalArgumentException("No control for: "
					+ hostAppPackageName);
		} else {
			Log.d(LOG_TAG,
					"Service: Advanced features supported, returning SmartWatch2 extension control manager");
			// This service becomes mContext, which LauncherControlExtension uses to read
			// preferences, query activities and start them.
			return new LauncherControlExtension(this, hostAppPackageName);
		}
	}

}
