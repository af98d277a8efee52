// Stands in for Firebase Cloud Messaging's notification parameters
// (com.google.firebase:firebase-messaging): the "gcm.n." entries of a message's bundle (also read
// under the older prefix "gcm.notification.").
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private static final String PREFIX = "gcm.n.";
    private static final String OLD_PREFIX = "gcm.notification.";

    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /** Whether the bundle carries a notification part ("gcm.n.e" set to "1"). */
    public static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString(PREFIX + "e")) || "1".equals(bundle.getString(OLD_PREFIX + "e"));
    }

    public String getString(String key) {
        String value = bundle.getString(key);
        if (value == null && key.startsWith(PREFIX)) {
            value = bundle.getString(OLD_PREFIX + key.substring(PREFIX.length()));
        }
        return value;
    }
}
