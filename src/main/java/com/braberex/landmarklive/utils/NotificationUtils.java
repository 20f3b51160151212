/*
 * Builds and posts system notifications for the message service and offers small helpers for
 * timestamps, image download, clearing and a foreground check. A post starts in showNotification,
 * which drops empty messages and wraps the intent in a PendingIntent. It ends in
 * showSmallNotification, which increments the shared static ConfingClass.NOTIFICATION_ID and uses
 * it as the notification id. On API 26 and later every channel of the app is deleted and one
 * channel named by CHANNEL_ID is recreated per post. The sound setting comes from
 * SharedPrefManager when an instance is constructed.
 */
package com.braberex.landmarklive.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.ConfingClass;
import com.braberex.landmarklive.service.MyFirebaseMessageService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationUtils {

    public final String TAG = "NotificationUtils";
    public Context context;
    private static final String CHANNEL_DESCRIPTION = "Your description...";
    /**
     * Computed once when the class is initialised, so it keeps whatever
     * MyFirebaseMessageService.message held then; if that was null, string concatenation makes the
     * id start with "null".
     */
    public static String CHANNEL_ID = MyFirebaseMessageService.message + "default_channel_id";
    boolean isNotiSound = true;

    public NotificationUtils(Context context) {
        this.context = context;
        // getBooleanPreference defaults to false, so sound stays off until the literal key "true"
        // is stored as true in the "Landmark_common" preferences.
        isNotiSound = SharedPrefManager.getInstance(context).getBooleanPreference("true");
    }

    public void showNotification(int smallIcon, String title, String message, String timeStamp, Intent intent) {
        showNotification(smallIcon, title, message, timeStamp, intent, null);
    }

    public void showNotification(int smallIcon, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        Log.e(TAG, "showNotification");
        // TextUtils.isEmpty covers both null and "", and either case posts nothing.
        if (TextUtils.isEmpty(message))
            return;

        Log.e(TAG, "message" + message);

        // setFlags replaces any flags already on the intent, so only CLEAR_TOP and SINGLE_TOP
        // remain.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Raw resource URI built from the package name and a fixed resource id; it becomes the
        // channel sound on API 26 and later.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131689475");

        // Request code 0 with FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent and
        // creates a new one, so the newest intent extras are used.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        showSmallNotification(mBuilder, smallIcon, title, message, timeStamp, resultPendingIntent, uri);
    }

    public void showSmallNotification(NotificationCompat.Builder mBuilder, int smallIcon, String title, String message, String timeStamp, PendingIntent resultPendingIntent, Uri alarm) {
        Log.e("NotificationSound----", alarm + "");
        Uri notific = Uri.parse("android.resource://" + context.getPackageName() + "/" + context.getResources().getIdentifier("barish", "raw", context.getPackageName()));
        if(alarm != null){
            Log.e("Uri", alarm.toString());
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(message);

        // Incremented before either notify call, so the posted id is one above the value the
        // caller computed.
        ConfingClass.NOTIFICATION_ID++;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_DESCRIPTION, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            if (!isNotiSound){
                notificationChannel.setSound(null, null);
            } else {
                notificationChannel.setSound(alarm, audioAttributes);
            }
            notificationChannel.setDescription("ID");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);


            NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
            if (mNotificationManager != null) {
                // Deleting every existing channel of the app before creating this one lets a
                // changed sound setting take effect, since a channel keeps the sound it was
                // created with.
                List<NotificationChannel> mNotificationChannelList = mNotificationManager.getNotificationChannels();
                for (int i = 0; mNotificationChannelList != null && i < mNotificationChannelList.size(); i++) {
                    mNotificationManager.deleteNotificationChannel(mNotificationChannelList.get(i).getId());
                }
            }
            if (mNotificationManager != null){
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            mBuilder.setChannelId(CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.appsicon))
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
            mBuilder.setWhen(0);
            // The parsed timestamp overrides the 0; if parsing fails, gettimemilisecond returns 0
            // anyway.
            mBuilder.setWhen(gettimemilisecond(timeStamp));
            NotificationManagerCompat.from(context).notify(ConfingClass.NOTIFICATION_ID, mBuilder.build());
        }

        // Runs on every API level; on API 26 and later this posts again under the same id, which
        // replaces the notification posted above.
        mBuilder.setChannelId(CHANNEL_ID);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message)
                .setContentIntent(resultPendingIntent);
        mBuilder.setSmallIcon(smallIcon);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.appsicon))
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(0);
        // The builder's sound only matters below API 26, where channels don't exist; with sound
        // off, the when time stays 0.
        if (isNotiSound){
            mBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131689475"))
                    .setWhen(gettimemilisecond(timeStamp));
        } else {
            mBuilder.setSound(null);
        }
        NotificationManagerCompat.from(context).notify(ConfingClass.NOTIFICATION_ID, mBuilder.build());

    }

    /**
     * id must be a raw resource id of this package.
     */
    public Uri getRawUri(int id) {
        // File.pathSeparator is ":" on Android, giving "android.resource://<package>/<id>".
        return Uri.parse("android.resource" + File.pathSeparator + File.separator + File.separator +
                context.getPackageName() + "/" + id);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds, or 0 when the text doesn't match.
     */
    public long gettimemilisecond(String timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timemili = 0;
        try {
            Date date = dateFormat.parse(timestamp);
            timemili = date.getTime();
        } catch (ParseException e){
            timemili = 0;
            Log.e(TAG,"ParseException "+e.getMessage());
        }
        return timemili;
    }

    /**
     * Performs blocking network I/O, so it must be called off the main thread. Returns null on a
     * malformed URL, an I/O error or an image that can't be decoded; the finally block closes the
     * stream and disconnects even after a successful return.
     */
    public Bitmap getBitmapFromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (MalformedURLException e){
            Log.e(TAG,"MalformedURLException "+e.getMessage());
        } catch (IOException e) {
            Log.e(TAG,"IOException "+e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG,"IOException "+e.getMessage());
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, whatever its id.
        notificationManager.cancelAll();
    }

    public static Boolean isAppInBackground(Context mContext) {
        // Starts as background and turns false only when this package is listed in a
        // foreground-importance process (API 21 and later) or owns the top activity of the most
        // recent task (older versions).
        boolean isAppInBackground = true;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(mContext.getPackageName())) {
                            isAppInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(mContext.getPackageName())) {
                isAppInBackground = false;
            }
        }
        return isAppInBackground;
    }

}
