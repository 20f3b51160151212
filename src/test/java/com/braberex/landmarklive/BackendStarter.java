package com.braberex.landmarklive;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in once per test JVM, before Robolectric's first sandbox (a surefire
 * listener, see the pom).
 */
public class BackendStarter extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        backend.Backend.start();
    }
}
