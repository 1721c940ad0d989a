// Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging), whose served
// build needs androidx and Google's servers. It is a plain Service that cannot be bound; a
// message is delivered by calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Called for each message received. Does nothing unless a subclass overrides it.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
