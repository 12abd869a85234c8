// Stand-in for the Facebook SDK (an ad service whose package does not resolve here): it only logs what it is given.
package com.facebook;

import android.util.Log;

public class FacebookSdk {

    public static void setIsDebugEnabled(boolean enabled) {
        Log.i("FacebookSdk", "setIsDebugEnabled " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        Log.i("FacebookSdk", "addLoggingBehavior " + behavior);
    }
}
