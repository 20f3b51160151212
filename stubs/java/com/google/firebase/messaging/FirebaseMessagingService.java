/*
 * Stand-in for Firebase's messaging service (no registry serves it with android.support): a plain
 * Service with the callbacks an app overrides. No push service calls them here; a message can be
 * handed to onMessageReceived directly, built with RemoteMessage's constructor.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message that arrives. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called with this device's new token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
