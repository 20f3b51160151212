/*
 * Application subclass that publishes itself through a static reference when it is created and
 * opens the app's private preferences file. It also builds two Volley request queues lazily, one
 * on the default stack and one on ApiClient's HurlStack. Requests added through addrequestQueue go
 * only to the default queue and are tagged, so cancellPendingrequest can drop them together.
 * getGetInstance returns null until onCreate has run.
 */
package com.braberex.landmarklive.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.retorfit.ApiClient;

public class LandMarkApplication extends Application {

    /**
     * Assigned in onCreate; it is static so any code can reach the application through
     * getGetInstance.
     */
    public static LandMarkApplication myApp;
    private RequestQueue requestQueue;
    private RequestQueue hurlRequestQueue;
    public final String TAG = LandMarkApplication.class.getSimpleName();
    private ImageLoader imageLoader;
    public Context context;
    /*
    *shared preferences
    * */
    public static String token;
    private SharedPreferences sharedPreferences;
    private String currentScreen = null;

    public String getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Landmark Application"," oncreate");
        myApp = this;
       openSharedPreferences();
    }

    /*
    * opens a shared preference, so we can save some user information in it like token etc for future use
    * */

    private void openSharedPreferences() {
        // Runs on every process start; the stored "token" entry is only overwritten when the
        // static token holds a value at that moment.
        sharedPreferences = getSharedPreferences("landmarklive", MODE_PRIVATE);
        if (token != null) {
            sharedPreferences.edit().putString("token", token).apply();
        }
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }


    public static synchronized LandMarkApplication getGetInstance() {
        return myApp;
    }

    public RequestQueue getRequestQueue() {

        // Created on first use with the application context, so the queue outlives any activity,
        // and later calls reuse the same instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The same, on ApiClient's HTTP stack.
     */
    public RequestQueue getHurlRequestQueue() {
        // Kept apart from requestQueue: cancellPendingrequest does not touch this queue, and
        // addrequestQueue never adds to it.
        if (hurlRequestQueue == null) {
            hurlRequestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return hurlRequestQueue;
    }

    public <T> void addrequestQueue(Request<T> request, String tag) {

        // A null or empty tag falls back to TAG, so cancellPendingrequest also cancels those
        // requests, while a custom tag exempts a request from it.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        getRequestQueue().add(request);
    }

    public <T> void addrequestQueue(Request<T> request) {

        request.setTag(TAG);

        getRequestQueue().add(request);

    }
    /**
     * Cancels only requests tagged with TAG in the default queue, and does nothing if that queue
     * was never created.
     */
    public void cancellPendingrequest() {

        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
    }

}
