/*
 * Stand-in for Firebase's instance-id client (no registry serves it with android.support): no
 * push service is reached. This device's id and token are random values made on first use and
 * kept in the app's preferences, so they stay the same from one start to the next.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return stored("id");
    }

    /** This device's push token, the one that getInstanceId's result holds. */
    public String getToken() {
        return stored("token");
    }

    /** A task already complete with this device's token; success listeners get it on the main thread. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(stored("token")));
    }

    /** The value kept under key, made on first use. The app's context is the running application's. */
    private static synchronized String stored(String key) {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
