// Stands in for Firebase Cloud Messaging's message (com.google.firebase:firebase-messaging): the
// message's bundle as it arrives, its data entries and its notification part, which the app reads
// the way the library's getters do.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle bundle;
    /** The data entries, collected by the reader at first use. */
    public Map<String, String> data;
    /** The notification part, made by the reader at first use. */
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams params) {
            this.title = params.getString("gcm.n.title");
            this.body = params.getString("gcm.n.body");
        }
    }
}
