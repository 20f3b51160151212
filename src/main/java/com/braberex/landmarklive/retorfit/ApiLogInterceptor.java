package com.braberex.landmarklive.retorfit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response, then hands the response on unchanged. The body is read
 * through peekBody, so the caller still gets all of it.
 */
public class ApiLogInterceptor implements Interceptor {
    private static final String TAG = "ApiLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
