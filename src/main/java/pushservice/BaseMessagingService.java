/*
 * At creation, gives the service the push notification manager that the application holds, but
 * only when this service is a DorbeRoMessagingService; other subclasses get nothing.
 */
package pushservice;

import ch.dorbero.android.DorbeRoApplication;
import ch.dorbero.android.firebase_push.DorbeRoMessagingService;

import com.google.firebase.messaging.FirebaseMessagingService;

/** The app's messaging service base: hands the service the objects the app made for it. */
public abstract class BaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onCreate() {
        super.onCreate();
        // The cast throws ClassCastException unless the application is a DorbeRoApplication.
        DorbeRoApplication app = (DorbeRoApplication) getApplication();
        if (this instanceof DorbeRoMessagingService) {
            ((DorbeRoMessagingService) this).notificationManager = app.getPushNotificationManager();
        }
    }
}
