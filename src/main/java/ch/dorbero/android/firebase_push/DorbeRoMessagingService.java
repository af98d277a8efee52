package ch.dorbero.android.firebase_push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ch.dorbero.android.MainActivity;
import ch.dorbero.android.R;

import collections.MapWithDefault;

import collectionx.ArrayMap;

import coroutinecore.GlobalScope;

import coroutines.CoroutineBuildersKt;

import intrinsics.Intrinsics;

import java.util.Map;
import java.util.NoSuchElementException;

import logging.Logger;

import messaging.NotificationParams;
import messaging.RemoteMessage;

import notificationcompat.NotificationManagerCompat;

import push.PushNotificationManager;
import push.TokenUploadTask;

import pushservice.BaseMessagingService;

/**
 * Shows a tap-to-open notification for pushes that carry a notification title and body plus a
 * "content" entry in their data.
 */
public final class DorbeRoMessagingService extends BaseMessagingService {
    public PushNotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification;
        Object obj;
        if (message.s == null && NotificationParams.l(message.q)) {
            message.s = new RemoteMessage.Notification(new NotificationParams(message.q), null);
        }
        notification = message.s;
        // Messages without a notification part are ignored.
        if (notification != null) {
            String title = notification.a;
            String body = notification.b;
            if (message.r == null) {
                // Collects the string extras, skipping the keys reserved by the messaging library
                Bundle bundle = message.q;
                ArrayMap<String, String> data = new ArrayMap<>();
                for (String str : bundle.keySet()) {
                    Object obj2 = bundle.get(str);
                    if ((obj2 instanceof String) && !str.startsWith("google.") && !str.startsWith("gcm.") && !str.equals("from") && !str.equals("message_type") && !str.equals("collapse_key")) {
                        data.put(str, (String) obj2);
                    }
                }
                message.r = data;
            }
            Map map = message.r;
            Intrinsics.d(map, "message.data");
            // Reading "content" throws NoSuchElementException when the key is absent, unless the
            // map supplies a default. A present key with a null value yields null.
            if (map instanceof MapWithDefault) {
                obj = ((MapWithDefault) map).k("content");
            } else {
                obj = map.get("content");
                if (obj == null) {
                    if (!map.containsKey("content")) {
                        throw new NoSuchElementException("Key content is missing in the map.");
                    }
                }
            }
            String url = (String) obj;
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            // Title, body, URL and the URL's last path segment must all be non-empty; otherwise
            // the message is dropped without a notification.
            if (title != null && title.length() != 0 && body != null && body.length() != 0 && url != null && url.length() != 0 && lastPathSegment != null && lastPathSegment.length() != 0) {
                PushNotificationManager manager = this.notificationManager;
                if (manager != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // MainActivity receives the full URL and its last path segment as "id". For
                    // example, ".../article/123" gives id "123".
                    intent.putExtra("url", url);
                    intent.putExtra("id", lastPathSegment);
                    // The flags are FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT. With request code 0,
                    // every notification shares one PendingIntent whose extras are replaced by the
                    // latest message.
                    PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 201326592);
                    // On API 26 and later, the notification only appears if the "user_posts"
                    // channel exists.
                    Notification.Builder builder = new Notification.Builder(this, "user_posts");
                    builder.setSmallIcon(R.drawable.ic_silhouette);
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setContentIntent(activity);
                    builder.setAutoCancel(true);
                    // The fixed id 100 makes each notification replace the previous one instead of
                    // stacking.
                    new NotificationManagerCompat(this).a(100, builder.build());
                    return;
                }
                Intrinsics.q("notificationManager");
                throw null;
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.f(token, "token");
        Logger.a("token received");
        PushNotificationManager manager = this.notificationManager;
        if (manager != null) {
            // The upload runs in GlobalScope, so it is not tied to this service's lifetime. A null
            // notificationManager ends in an exception instead.
            CoroutineBuildersKt.r(GlobalScope.q, null, 0, new TokenUploadTask(manager, token, null), 3, null);
        } else {
            Intrinsics.q("notificationManager");
            throw null;
        }
    }
}
