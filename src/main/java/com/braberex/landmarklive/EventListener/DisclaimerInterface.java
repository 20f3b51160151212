package com.braberex.landmarklive.EventListener;

/**
 * Hands the outcome of Utility.callCheckDisclaimerApi back to the screen that asked: true once
 * the disclaimer is accepted, false when it is declined.
 */
public interface DisclaimerInterface {
    void checkDisclaimerApproved(boolean isApproved);
}
