/*
 * Process-wide singleton over two SharedPreferences files: "Landmark_common" for user data and
 * flags, and "Landmark_recruiter" for recruiter data. Each call opens the file fresh through the
 * stored context. String reads return null for a missing key and boolean reads return false, while
 * the logout methods clear an entire file. The context comes from the first getInstance call, and
 * contexts passed to later calls are ignored.
 */
package com.braberex.landmarklive.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.braberex.landmarklive.activity.DashboardActivity;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "Landmark_common";
    private static final String SHARED_RECRUITER = "Landmark_recruiter";
    public static final String KEY_DEVICETYPE = "deviceType";
    public static final String KEY_DEVICETOKEN = "deviceToken";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    public static final String KEY_ID = "id";
    public static final String KEY_STATUS = "status";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_HEAD_NAME = "headName";
    public static final String KEY_OTP = "otp";
    public static final String KEY_USER_ID = "userID";
    public static final String KEY_USER_KEY = "userKey";
    public static final String KEY_RECRUITER_ID = "recruiterId";
    public static final String FIREBASE_TOKEN = "mFirebaseToken";
    private static byte[] sKey = null;

    private static SharedPrefManager mInstance;
    /**
     * Static and set only once, by the first getInstance call; every method reads and writes
     * through it.
     */
    private static Context ctx;

    private SharedPrefManager(Context context) {
        ctx = context;
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }


    public void saveStringPref(String mKey, String mText){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(mKey, mText);
        // apply() writes to disk in the background, and the new value is readable at once from
        // this process.
        editor.apply();
    }

    public void saveRecruiterStringPref(String mKey, String mText){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_RECRUITER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(mKey, mText);
        editor.apply();
    }

    public String getStringPref(String mKey) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        String stringtext = prefs.getString(mKey,null);
        return stringtext;
    }

    public String getRecruiterStringPref(String mKey) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_RECRUITER, Context.MODE_PRIVATE);
        String stringtext = prefs.getString(mKey,null);
        return stringtext;
    }

    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Any stored userID string counts, even an empty one; logout() removes it.
        if (sharedPreferences.getString(KEY_USER_ID, null) != null)
            return true;

        return false;
    }

    public void setBooleanPreference(String s, boolean value) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // String.valueOf turns a null key into the key "null".
        editor.putBoolean(String.valueOf(s), value);
        editor.apply();
    }

    public boolean getBooleanPreference(String s) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Missing keys read as false; NotificationUtils relies on this for its sound flag.
        return sharedPreferences.getBoolean(String.valueOf(s), false);
    }


    public void logout() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in "Landmark_common", the login id and boolean flags alike, and leaves
        // recruiter data alone.
        editor.clear();
        editor.apply();
    }

    public void logoutRecruiter() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_RECRUITER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        Intent intent = new Intent(ctx, DashboardActivity.class);
        // NEW_TASK lets the start work from a non-Activity context; CLEAR_TASK removes the
        // existing task so the dashboard becomes its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public void logoutAllRecruiter() {
        // Same clearing as logoutRecruiter, but without opening the dashboard.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SHARED_RECRUITER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
