/*
 * Answers whether the device has an active network that is both available and connected.
 */
package com.braberex.landmarklive.manager;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionManager {
  public static boolean checkInternetConnection(Context context) {
    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Returns false when the service or the active network info is null, or when that network is
    // not both available and connected.
    return connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable() && connMgr.getActiveNetworkInfo().isConnected();
  }
}
