/*
 * Constants for push notification handling: a preferences name, notification ids, event name
 * strings and a global topic name.
 */
package com.braberex.landmarklive.app;

public class ConfingClass {


    public static final String SHARED_PREF = "firebase";

    /**
     * Not final, unlike the big-picture id, so any caller can change its value at runtime.
     */
    public static int NOTIFICATION_ID=0;
    public static final int NOTIFICATION_BIGPICTURE_ID=101;


    public static final String PUSH_NOTIFICATION = "push_notification";

    public static final String REGISTRATION_COMPLETE = "registration_complete";
    public static final String TOPIC_GLOBAL = "global";

}
