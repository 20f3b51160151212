/*
 * Stand-in for Firebase's instance-id result (no registry serves it with android.support): the
 * token that FirebaseInstanceId.getInstanceId() completes with.
 */
package com.google.firebase.iid;

public class InstanceIdResult {

    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
