/*
 * Turns each incoming Firebase Cloud Messaging message that carries data into a system
 * notification. onMessageReceived reads the data map and takes its "message" entry, or a fixed
 * fallback text. It passes that text through receivedNotification to sendNotification, which posts
 * a notification on the "notices" channel that opens PartnerHomeActivity when tapped. The context
 * and preferences fields are refreshed on every message before they are used. Every notification
 * is posted with id 0, so a newer message replaces the one already on screen.
 */
package app.io.com.nickoftimepartner.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.io.com.nickoftimepartner.R;
import app.io.com.nickoftimepartner.activities.PartnerHomeActivity;
import app.io.com.nickoftimepartner.utils.NickOfTimePartnerConstants;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shown as the notification text when the data map has no "message" key.
     */
    public static final String MESSAGE_NOTIFY_DEFAULT = "you have received a notification";

    public String KEY = "";
    public String mMessage = "";
    public String mType = "";
    private static final String TAG = "FCM";
    /**
     * Used both by the notification builder and for the channel created on Android 8+, so the two
     * must stay equal or the notification is not shown there.
     */
    private static final String CHANNEL_ID = "notices";

    Context mContext;
    SharedPreferences mpref;
    boolean appinbackground;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        mContext = this;
        mpref = getSharedPreferences(NickOfTimePartnerConstants.PREF_NAME, MODE_PRIVATE);
        // A message whose data map is empty posts nothing here.
        if (remoteMessage.getData().size() > 0) {

            Log.e(TAG, "Message aBoolean : " + Arrays.toString(remoteMessage.getData().keySet().toArray()));

            appinbackground = mpref.getBoolean(NickOfTimePartnerConstants.APP_WORKING_IN_BACKGROUND, false);
            // For data {"message":"Booking confirmed"} the text is "Booking confirmed"; for data
            // {"type":"x"} it falls back to MESSAGE_NOTIFY_DEFAULT.
            mMessage = remoteMessage.getData().containsKey("message") ? remoteMessage.getData().get("message") : MESSAGE_NOTIFY_DEFAULT;
            receivedNotification(KEY, mMessage);
        }
    }

    private void receivedNotification(String key, String message) {

        sendNotification(message, new Intent(MyFirebaseMessagingService.this, PartnerHomeActivity.class));
    }


    private void sendNotification(String messageBody, Intent intent) {

        // If PartnerHomeActivity is already in the task, the activities above it are closed rather
        // than another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the PendingIntent can be sent only once, so only the first tap of
        // this notification launches the activity. Android 12+ requires a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(mContext.getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // Creating a channel whose id already exists leaves the importance and sound the user
        // chose unchanged, so this call can repeat on every message.
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8+ drops a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting with id 0 and no tag means each new notification replaces the previous one
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
