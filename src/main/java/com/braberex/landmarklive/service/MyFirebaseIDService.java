/*
 * Handles Firebase instance-ID token refreshes: the new token is fetched, kept in the static
 * refreshedToken field, logged, handed to sendRegistrationToServer and then announced inside the
 * app as a local broadcast with action "registration_complete" and the token under extra "token".
 */
package com.braberex.landmarklive.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.braberex.landmarklive.app.LandMarkApplication;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseIDService extends FirebaseInstanceIdService {
    public final String TAG = "MyFirebaseIDService";
    /**
     * Static so other classes can read the newest token without an instance; it stays null until
     * onTokenRefresh first runs.
     */
    public static String refreshedToken;
    Context context;
    LandMarkApplication application;

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        application = (LandMarkApplication) getApplication();
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
        Log.e(TAG, refreshedToken);
        Intent registrationComplete = new Intent("registration_complete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(MyFirebaseIDService.this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer " + token);

    }
}
