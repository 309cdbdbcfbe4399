package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Run-time permissions: whether they are granted, asking for them, and the dialog that sends the
 * user to the app's settings after a refusal.
 */
public class CheckPermission {

    public static boolean hasPermissions(Context context, List<String> permissions) {
        return EasyPermissions.hasPermissions(context, permissions.toArray(new String[0]));
    }

    /**
     * True when all are granted already; otherwise asks for them (the answer comes to the
     * activity's onRequestPermissionsResult with requestCode) and gives false.
     */
    public static boolean requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        if (hasPermissions(activity, permissions)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
        return false;
    }

    /** Tells which permissions (names) are missing and offers the app's settings page. */
    public static void showMissingPermissionDialog(final Activity activity, String names) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("缺少" + names + "权限，请到设置中打开。")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
