package com.norvitec.wisdomlock.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Questions about other apps on the device, and the authority of the app's FileProvider (the
 * provider declared in AndroidManifest.xml) through which files are handed to them.
 */
public class PlatformUtil {

    public static final String AUTHORITY = "com.lcusky.tswj.fileprovider";

    /** Whether the app with this package name is installed. */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
