/*
 * Turns incoming push messages into a system notification that opens MainActivity with the
 * message's link, and uploads new push tokens. onMessageReceived first fills in the message's
 * notification and data parts from the raw bundle when they are missing. It posts only when the
 * title, body, "content" URL and that URL's last path segment are all non-empty.
 * notificationManager must be set before either callback reaches it, or the callback throws.
 */
package ch.dorbero.android.firebase_push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ch.dorbero.android.MainActivity;
import ch.dorbero.android.R;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.collection.ArrayMap;

import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.NoSuchElementException;

import logging.Logger;

import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationManagerCompat;

import push.PushNotificationManager;
import push.TokenUploadTask;

import pushservice.BaseMessagingService;

public final class DorbeRoMessagingService extends BaseMessagingService {
    public PushNotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification;
        Object content;
        // Builds the notification part from the raw bundle when it is not parsed yet and the
        // bundle carries notification keys. Otherwise a null notification means nothing is shown.
        if (message.notification == null && NotificationParams.isNotification(message.bundle)) {
            message.notification = new RemoteMessage.Notification(new NotificationParams(message.bundle));
        }
        notification = message.notification;
        if (notification != null) {
            String title = notification.title;
            String body = notification.body;
            if (message.data == null) {
                // Collects the string extras, skipping the keys reserved by the messaging library
                Bundle bundle = message.bundle;
                ArrayMap<String, String> data = new ArrayMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Keeps only String values. For example, a "content" String stays, while
                    // "collapse_key" or any key starting with "gcm." is dropped.
                    if ((value instanceof String) && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, (String) value);
                    }
                }
                message.data = data;
            }
            Map map = message.data;
            Intrinsics.checkNotNullExpressionValue(map, "message.data");
            // A message without a "content" entry is dropped; a present key with a null value
            // yields null.
                content = map.get("content");
                if (content == null) {
                    if (!map.containsKey("content")) {
                        return;
                    }
                }
            String url = (String) content;
            // The id extra is the URL's last path segment: a content value ending in /posts/42
            // gives "42".
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            // If any of title, body, url or segment is null or empty, the method returns without a
            // notification and without reading notificationManager.
            if (title != null && title.length() != 0 && body != null && body.length() != 0 && url != null && url.length() != 0 && lastPathSegment != null && lastPathSegment.length() != 0) {
                PushNotificationManager manager = this.notificationManager;
                if (manager != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", lastPathSegment);
                    // With request code 0 and FLAG_UPDATE_CURRENT, each new pending intent
                    // replaces the extras of the previous one. FLAG_IMMUTABLE stops the receiver
                    // from altering them.
                    PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification.Builder builder = new Notification.Builder(this, "user_posts");
                    builder.setSmallIcon(R.drawable.ic_silhouette);
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setContentIntent(activity);
                    // Auto-cancel removes the notification once it is tapped.
                    builder.setAutoCancel(true);
                    // The fixed id 100 means a newer message replaces the one already shown
                    // instead of adding another.
                    NotificationManagerCompat.from(this).notify(100, builder.build());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                throw null;
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Logger.debug("token received");
        PushNotificationManager manager = this.notificationManager;
        if (manager != null) {
            // The upload is launched in GlobalScope, so it is not bound to the service's lifetime.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TokenUploadTask(manager, token));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
            throw null;
        }
    }
}
