package com.braberex.landmarklive.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class utils {

    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Asks for the camera and storage permissions not yet granted. Returns true when all were
     * already granted; the user's answer arrives in the activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(Activity activity) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * The size of a file as text, e.g. "1.25 MB". A null file, which a failed compression gives,
     * reads as "0 KB".
     */
    public static String getFileSize(File file) {
        if (file == null) {
            return "0 KB";
        }
        double kb = file.length() / 1024.0;
        if (kb < 1024) {
            return String.format("%.2f KB", kb);
        }
        return String.format("%.2f MB", kb / 1024);
    }
}
