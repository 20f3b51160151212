/*
 * Receives Firebase Cloud Messaging messages and turns them into in-app broadcasts or system
 * notifications. A notification payload is rebroadcast locally while the app is in the foreground.
 * A data payload is parsed as JSON, its message text picks a numbered band for
 * ConfingClass.NOTIFICATION_ID, and NotificationUtils posts a notification that opens
 * NewsGroupActivity. Counters live in the "landmarklive" preferences, whose "NOTIFICATION" flag
 * decides whether anything is posted, and the static message field is shared with
 * NotificationUtils.
 */
package com.braberex.landmarklive.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.activity.NewsDetailsActivity;
import com.braberex.landmarklive.activity.NewsGroupActivity;
import com.braberex.landmarklive.app.ConfingClass;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessageService extends FirebaseMessagingService {
    public final String TAG = "MyFirebaseMessageServic";
    /**
     * Text of the latest data message; NotificationUtils reads it once, when its CHANNEL_ID is
     * first initialised.
     */
    public static String message;
    Context context;
    LandMarkApplication application;
    public NotificationUtils notificationUtils;
    /**
     * Read from the "NOTIFICATION" preference: onNewToken uses a default of true,
     * onMessageReceived a default of false, so while that key was never written no notification is
     * posted for incoming messages.
     */
    boolean isShowNotification = false;
    private SharedPreferences sharedPreferences;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        application = (LandMarkApplication) getApplication();
        // Publishes the new token through the static LandMarkApplication.token field for the rest
        // of the app.
        LandMarkApplication.token = s;
        Log.e("application", LandMarkApplication.token);
        Log.e("NEW_TOKEN", s);
        isShowNotification = application.getSharedPreferences("landmarklive", MODE_PRIVATE).getBoolean("NOTIFICATION", true);
        Log.e("isShowNotification", "" + isShowNotification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "from :" + remoteMessage.getFrom());
        if (remoteMessage == null)
            return;
        context = MyFirebaseMessageService.this;
        application = (LandMarkApplication) getApplication();
        // Re-read for every message, so a changed setting applies from the next message on.
        isShowNotification = application.getSharedPreferences("landmarklive", MODE_PRIVATE).getBoolean("NOTIFICATION", false);
        // Must be assigned before handledataMessage runs, because that method reads and writes its
        // counters through it.
        sharedPreferences = getSharedPreferences("landmarklive", MODE_PRIVATE);
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "notification Body:" + remoteMessage.getNotification().getBody());
            handleNotification(remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data payload" + remoteMessage.getData().toString());
            try {
                // The data map's string form is parsed as JSON and must hold a "data" object; if
                // parsing fails the stack trace is printed and the data part is dropped.
                handledataMessage(new JSONObject(remoteMessage.getData().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * In the foreground the body goes out as a local "push_notification" broadcast under extra
     * "NotificationMessage"; in the background this method does nothing.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("push_notification");
            pushNotification.putExtra("NotificationMessage", message);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushNotification);

            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        }
    }

    /**
     * The "data" object must hold title, message, image, is_background, timestamp and payload; a
     * missing key or wrong type throws JSONException, which is caught below, so no notification is
     * posted.
     */
    private void handledataMessage(JSONObject json) {
        Log.e(TAG, "push Json:" + json.toString());
        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            message = data.getString("message");
            String imageUrl = data.getString("image");
            boolean isBackground = data.getBoolean("is_background");
            String timestamp = data.getString("timestamp");

            JSONObject payload = data.getJSONObject("payload");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "isBackground: " + isBackground);
            Log.e(TAG, "payload: " + payload.toString());
            Log.e(TAG, "timestamp: " + timestamp);

            if (message != null) {
                // The counter key is the trimmed, lowercased message, so " GOOD NEWS" and "good
                // news" share one counter; Count is the stored value plus one.
                int Count = sharedPreferences.getInt(message.trim().toLowerCase(), 0);
                Count++;

                // If newsgroupid isn't an integer, parseInt throws NumberFormatException and the
                // generic catch at the end skips the notification.
                if (NewsDetailsActivity.newsgroupid != null && Integer.parseInt(NewsDetailsActivity.newsgroupid) == 0) {
                    Log.e(TAG, "Count" + Count);
                    sharedPreferences.edit().putInt(message.trim().toLowerCase(), Count).apply();
                }
                sharedPreferences.edit().putInt(message.trim().toLowerCase(), Count).apply();

                // The band comes from the first case-sensitive substring match, checked in this
                // order on the untrimmed message: a message holding both "SAD NEWS" and "GOOD
                // NEWS" gets the 100 band, and no match gives 1000.
                if (message.contains("SAD NEWS")) {
                    Log.e("SAD", "news");

                    ConfingClass.NOTIFICATION_ID = Count + 100;
                } else if (message.contains("GOOD NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 200;
                } else if (message.contains("EDUCATIONAL NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 300;
                } else if (message.contains("CHARITY NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 400;
                } else if (message.contains("SPORT NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 500;
                } else if (message.contains("SANGS NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 600;
                } else if (message.contains("GENERAL NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 700;
                } else if (message.contains("IMPORTANT NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 800;
                } else if (message.contains("LANDMARK NEWS")) {
                    ConfingClass.NOTIFICATION_ID = Count + 900;
                } else {
                    ConfingClass.NOTIFICATION_ID = Count + 1000;
                }

                // The offset within a band comes from a count kept per category, so different
                // messages of one category get different ids.
                String bandKey = "notification_count_" + (ConfingClass.NOTIFICATION_ID - Count);
                // Subtracting Count recovers the band base, so the key is for example
                // "notification_count_200". Example: a stored counter of 2 for a GOOD NEWS message
                // gives Count 3 and id 203; a band count stored as 4 becomes 5, so the id ends as
                // 203 + 5 − 3 = 205, and NotificationUtils adds one more before posting.
                int bandCount = sharedPreferences.getInt(bandKey, 0) + 1;
                sharedPreferences.edit().putInt(bandKey, bandCount).apply();
                ConfingClass.NOTIFICATION_ID += bandCount - Count;

                Log.e(TAG, "NOTIFICATION_ID: " + Count);
            }

            // The activity receives the message text under "NotificationMessage".
            Intent intent = new Intent(getApplicationContext(), NewsGroupActivity.class);
            intent.putExtra("NotificationMessage", message);

            // An empty image string picks the text-only path; both paths use the context set in
            // onMessageReceived.
            if (TextUtils.isEmpty(imageUrl)) {
                showNotificationMessage(context, R.drawable.appicon, title, message, timestamp, intent);

            } else {
                // image is present, show notification with image
                showNotificationWithImage(context, R.drawable.appicon, title, message, timestamp, intent, imageUrl);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception" + e.getMessage());
        }
    }

    private void showNotificationWithImage(Context context, int smallIcon, String title, String message, String timestamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Each show method builds a fresh NotificationUtils per message and posts only when
        // isShowNotification, read in onMessageReceived, is true.
        if (isShowNotification) {
            notificationUtils.showNotification(smallIcon, title, message, timestamp, intent, imageUrl);
        }
    }

    private void showNotificationMessage(Context context, int smallIcon, String title, String message, String timestamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (isShowNotification) {
            notificationUtils.showNotification(smallIcon, title, message, timestamp, intent);
        }
    }
}
