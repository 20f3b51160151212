/*
 * Stand-in for Firebase's instance-id service (no registry serves it with android.support): a
 * plain Service with the refresh callback an app overrides. No push service calls it here.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when this device's id or token changes. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
