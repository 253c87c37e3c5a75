/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification.
 * onMessageReceived copies the quiz keys from the message data into instance fields, builds the
 * text "<name> Liked Your Post " and then calls displayCustomNotification, which reads those
 * fields, so they must be set before the call. A tap on the notification opens MainActivity with
 * an "openChat" extra or Que_Ans_Activity with the quiz extras. On Android O and later it uses a
 * channel with id "0" and notification id 0; on older versions it builds a notification without a
 * channel and uses id 1251. Any exception is caught and logged, so a bad message only drops its
 * notification.
 */
package com.Beltatix.ShivajiMaharajWallpaper.FirebaseSet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.Que_Ans.Que_Ans_Activity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "Shoot";
    /**
     * Created the first time a notification is shown on Android O or later, then reused, so the
     * channel's name and description come from that first message.
     */
    private NotificationChannel mChannel;
    /**
     * Fetched lazily and used only by the Android O branch; the older branch looks up its own
     * manager each time.
     */
    private NotificationManager notifManager;
    SharedPreferences.Editor editor;
    /**
     * These hold the quiz values of the latest message and are read later by
     * displayCustomNotification. A message without a key sets that field to null.
     */
    String ans1,ans2,ans3,ans4,corrAns,questionStr;
    public static String  Csv_Name=" old";
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("FCM_bottom","Message Received : "+remoteMessage.getData());
        Log.e("FCM_bottom"," =======================================" + " : onMessageReceived");

        // The outer try covers reading the data map; the inner try below also catches failures
        // while building or posting the notification, which then only print a stack trace.
        try {
            Map<String, String> params = remoteMessage.getData();
            // score is only logged; nothing else in this class reads it.
            String score = params.get("score");
            String mpersonGivenName = params.get("mpersonGivenName");
            Log.e("FCM_TEST"," score "+score);
            Log.e("FCM_TEST"," mpersonGivenName "+mpersonGivenName);

            // Each get returns null for a missing key, and a null corrAns is what later sends the
            // tap to MainActivity instead of the quiz screen.
            questionStr = (params.get("Question"));
            ans1 =(params.get("ans1"));
            ans2 =(params.get("ans2"));
            ans3 =(params.get("ans3"));
            ans4 =(params.get("ans4"));
            corrAns =(params.get("corrAns"));

            Log.e("FCM_TEST"," Question "+corrAns);
            try {

                JSONObject json = new JSONObject(remoteMessage.getData());
                // A missing name gives the text "null Liked Your Post ", and the routing below then
                // treats the message as a quiz or a plain one.
                String message = mpersonGivenName + " Liked Your Post ";
                displayCustomNotification(" Maratha App ",message,mpersonGivenName);

                Log.e("FCM_bottom"," 60 ");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e("FCM_TEST", "Exception : ");
            Log.e("FCM_bottom", "Exception "+e.getMessage());
            e.getMessage();
        }
    }


    /**
     * Routing: a name longer than 2 characters opens MainActivity with "openChat". Otherwise a
     * non-null corrAns opens Que_Ans_Activity with the quiz extras, and anything else falls back
     * to MainActivity. title is also the channel name.
     */
    private void displayCustomNotification(String title,
                                           String message,String mpersonGivenName) {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Both branches pick the target the same way; they differ in how the notification is built
        // and in the id it is posted under.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent mIntent = null;

            // The name check comes first, so a message with both a name and quiz data opens chat.
            // For example "Raj" (length 3) goes to MainActivity, while "Al" (length 2) or null
            // goes on to the corrAns check.
            if(mpersonGivenName != null && mpersonGivenName.length()>2){
                mIntent =  new Intent(this, MainActivity.class);
                mIntent.putExtra("openChat","openChat");
                Log.e("FCM_bottom","openChat MainActivity ");
            }else {


                Log.e("FCM_bottom","  corrAns Que_Ans_Activity ");
                if(corrAns != null) {
                    mIntent =  new Intent(this, Que_Ans_Activity.class);

                    mIntent.putExtra("ans1",ans1);
                    mIntent.putExtra("ans2",ans2);
                    mIntent.putExtra("ans3",ans3);
                    mIntent.putExtra("ans4",ans4);
                    mIntent.putExtra("corrAns",corrAns);
                    mIntent.putExtra("Question",questionStr);

                }else {
                    mIntent =  new Intent(this, MainActivity.class);
                    mIntent.putExtra("openChat","openChat");
                    Log.e("FCM_bottom","openChat MainActivity 148");
                }

            }

            Log.e("FCM_bottom","  corrAns  "+corrAns);

            // setFlags below replaces these flags, so the intent ends up with exactly CLEAR_TOP
            // and SINGLE_TOP.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (mChannel == null) {
                // The id "0" must match the channel id given to the builder below, or the
                // notification has no valid channel on Android O and later.
                mChannel = new NotificationChannel("0", title, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(message);
                mChannel.enableVibration(true);
                notifManager.createNotificationChannel(mChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
            Log.e("FCM_TEST","  122 ");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The request code 1251 is the same for every message. FLAG_UPDATE_CURRENT puts this
            // message's extras in it, and FLAG_ONE_SHOT lets it be sent only once.
            PendingIntent pi = PendingIntent.getActivity(this, 1251,
                    mIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            // DEFAULT_ALL asks for the default sound, vibration and lights, and the explicit sound
            // below is set as well.
            builder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon())
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.icon))
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setContentIntent(pi)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));



            Notification notification = builder.build();
            // Posting under the fixed id 0 replaces any earlier notification from this branch, so
            // only the latest message is shown.
            notifManager.notify(0, notification);

        } else {
            Log.e("FCM_TEST"," else ");
            Intent mIntent = null;

            if(mpersonGivenName != null && mpersonGivenName.length()>2){
                 mIntent =  new Intent(this, MainActivity.class);
                mIntent.putExtra("openChat","openChat");
                Log.e("FCM_bottom","openChat 189 ");
            }else {
                if(corrAns != null ) {

                     mIntent =  new Intent(this, Que_Ans_Activity.class);
                    Log.e("FCM_bottom"," 194 corrAns Que_Ans_Activity ");
                    mIntent.putExtra("ans1",ans1);
                    mIntent.putExtra("ans2",ans2);
                    mIntent.putExtra("ans3",ans3);
                    mIntent.putExtra("ans4",ans4);
                    mIntent.putExtra("corrAns",corrAns);
                    mIntent.putExtra("Question",questionStr);
                }else {
                     mIntent =  new Intent(this, MainActivity.class);
                     mIntent.putExtra("openChat","openChat");
                    Log.e("FCM_bottom","12 MainActivity 148");
                }

            }

            Log.e("FCM_TEST","  corrAns  172 "+corrAns);



            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.e("FCM_TEST"," 140 ");
            // Same request code and flags as the Android O branch, so a new message replaces the
            // pending extras of the previous one.
            PendingIntent pi = PendingIntent.getActivity(this, 1251,
                    mIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            Log.e("FCM_TEST"," 143 ");
            Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // This builder takes no channel id, which only works on the pre-Android O path it is
            // limited to.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary))
                    .setSound(notificationSoundURI)
                    .setSmallIcon(getNotificationIcon())
                    .setContentIntent(pi)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .setBigContentTitle(title)
                            .bigText(message));


            Log.e("FCM_TEST"," 155 ");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1251 means each new message replaces the previous notification on older
            // versions.
            notificationManager.notify(1251, mBuilder.build());
            Log.e("FCM_TEST"," 159 ");
        }


    }



    private int getNotificationIcon() {
        // Both outcomes of the version check return R.drawable.icon, so every Android version gets
        // the same small icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon : R.drawable.icon;
    }
}
