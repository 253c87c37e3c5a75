/*
 * Drives the quiz and push-notification paths of the app under Robolectric against the test
 * backend. openQuiz sets a stored score of 40 for a new address, starts MainActivity with the quiz
 * extras and follows the Que_Ans_Activity it launches. The quiz tests then tap answers and read
 * the points dialog through points(). push runs MyFirebaseMessagingService on one message and
 * returns the notification it posts, whose content intent shows which screen a tap would open.
 * MainActivity.LinkURL and token_fcm are static, so a test that points LinkURL elsewhere puts it
 * back in a finally block.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Beltatix.ShivajiMaharajWallpaper.FirebaseSet.MyFirebaseMessagingService;
import com.Beltatix.ShivajiMaharajWallpaper.Que_Ans.Que_Ans_Activity;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizPushTest extends AppTest {

    /**
     * Base-36 text of the nano clock, added to every e-mail address so each run writes scores
     * under addresses the backend has not seen before.
     */
    static final String RUN = Long.toString(System.nanoTime(), 36);

    /**
     * One question with four answers. corrAns is padded with spaces, yet the tests below still
     * find ans2 counted as right.
     */
    static Intent quiz() {
        return new Intent().putExtra("Question", "Where was Shivaji Maharaj born?").putExtra("ans1", "Raigad")
                .putExtra("ans2", "Shivneri").putExtra("ans3", "Pratapgad").putExtra("ans4", "Sinhagad")
                .putExtra("corrAns", " 2 ");
    }

    /** Opens the quiz from MainActivity's "Question" extras for a person whose stored score is 40. */
    Que_Ans_Activity openQuiz(String email) {
        // The order matters. The address goes into preferences and its score is set to 40 on the
        // backend before MainActivity starts, because the quiz loads the score for that address
        // and the wait below ends only when it reads 40.
        PreferanceClass.getInstance(RuntimeEnvironment.getApplication()).saveData("personEmail", email);
        backend("update_score", "userscore", "40", "personEmail", email);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, quiz()).setup().get();
        waitFor(() -> MainActivity.token_fcm != null);
        closeSignIn(main);
        // Once sign-in is closed, the next started activity must be the quiz, which MainActivity
        // opens because of the Question extra.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Que_Ans_Activity.class.getName(), open.getComponent().getClassName());
        Que_Ans_Activity quiz = Robolectric.buildActivity(Que_Ans_Activity.class, open).setup().get();
        // The score view shows 40 only after the backend answer arrives, so returning earlier
        // would let a tap add to a score that has not loaded yet.
        waitFor(() -> ((TextView) quiz.findViewById(R.id.idscore)).getText().toString().equals("40"));
        return quiz;
    }

    static String points() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.source_tx)).getText().toString();
    }

    @Test
    public void rightAnswerTurnsGreenShowsThePointsAndAddsThemToTheStoredScore() {
        Que_Ans_Activity quiz = openQuiz("right" + RUN + "@example.com");
        assertEquals("Where was Shivaji Maharaj born?", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
        assertEquals("Shivneri", ((TextView) quiz.findViewById(R.id.ans2)).getText().toString());

        // A wrong tap comes first, and ans1 gets the tpbored background. The right tap then gives
        // 5 points instead of 10, so 40 + 5 shows 45.
        quiz.findViewById(R.id.ans1).performClick();
        assertEquals(R.drawable.tpbored, shadowOf(quiz.findViewById(R.id.ans1).getBackground()).getCreatedFromResId());
        quiz.findViewById(R.id.ans2).performClick();
        assertEquals(R.drawable.tpbordy, shadowOf(quiz.findViewById(R.id.ans2).getBackground()).getCreatedFromResId());
        assertEquals("5", points());
        assertEquals("45", ((TextView) quiz.findViewById(R.id.idscore)).getText().toString());
        // Polls the backend until the stored score for this address reads 45, which shows the
        // addition reached the server and not only the screen.
        waitFor(() -> backend("get_users_score", "personEmail", "right" + RUN + "@example.com").contains("\"45\""));

        // The points were given; another tap on the answer gives none.
        quiz.findViewById(R.id.ans2).performClick();
        assertEquals("0", points());
        assertEquals("45", ((TextView) quiz.findViewById(R.id.idscore)).getText().toString());
    }

    @Test
    public void quizClosesWhenTheStoredScoreCannotBeRead() {
        String backend = MainActivity.LinkURL;
        // Points the backend at a local port where the score request is expected to fail. The
        // finally block restores the static URL for later tests.
        MainActivity.LinkURL = "http://127.0.0.1:9/";
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, quiz()).setup().get();
            waitFor(() -> MainActivity.token_fcm != null);
            closeSignIn(main);
            Que_Ans_Activity quiz = Robolectric.buildActivity(Que_Ans_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            waitFor(quiz::isFinishing);
            assertEquals(quiz.getString(R.string.somethingwrong), ShadowToast.getTextOfLatestToast());
        } finally {
            MainActivity.LinkURL = backend;
        }
    }

    @Test
    public void eachWrongAnswerLowersThePointsTenFiveTwoZero() {
        Que_Ans_Activity quiz = openQuiz("steps" + RUN + "@example.com");
        // Two wrong taps, then the right one. The points fall from 10 to 5 and then to 2, so the
        // score goes 40 + 2 = 42.
        quiz.findViewById(R.id.ans1).performClick();
        quiz.findViewById(R.id.ans3).performClick();
        quiz.findViewById(R.id.ans2).performClick();
        assertEquals("2", points());
        assertEquals("42", ((TextView) quiz.findViewById(R.id.idscore)).getText().toString());

        Que_Ans_Activity again = openQuiz("zero" + RUN + "@example.com");
        // A second address keeps this quiz apart from the first. Four wrong taps bring the points
        // to 0, so the right answer leaves the score at 40.
        for (int wrong : new int[]{R.id.ans1, R.id.ans3, R.id.ans4, R.id.ans1}) {
            again.findViewById(wrong).performClick();
        }
        again.findViewById(R.id.ans2).performClick();
        assertEquals("0", points());
        assertEquals("40", ((TextView) again.findViewById(R.id.idscore)).getText().toString());
    }

    static Notification push(RemoteMessage message) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Its PendingIntent has no mutability flag, which a phone accepts only below target 31.
        assertTrue(service.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The check expects exactly one notification each time, also on the later pushes within
        // the same test.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void likePushOpensMainActivityAndQuizPushOpensTheQuiz() {
        Notification like = push(new RemoteMessage.Builder("app@fcm").addData("mpersonGivenName", "Ramesh").build());
        // A data message with mpersonGivenName is a like. Its text is that name followed by "
        // Liked Your Post ", and a tap opens MainActivity.
        assertEquals("Ramesh Liked Your Post ", like.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(like.contentIntent).getSavedIntent().getComponent().getClassName());

        // A quiz message has no name. A second one, not yet tapped, brings its own question.
        RemoteMessage.Builder quizMessage = new RemoteMessage.Builder("app@fcm");
        for (String key : new String[]{"Question", "ans1", "ans2", "ans3", "ans4", "corrAns"}) {
            quizMessage.addData(key, quiz().getStringExtra(key));
        }
        Intent open = shadowOf(push(quizMessage.build()).contentIntent).getSavedIntent();
        assertEquals(Que_Ans_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("Shivneri", open.getStringExtra("ans2"));
        assertEquals(" 2 ", open.getStringExtra("corrAns"));
        // The reused builder overwrites only Question. The newer notification's intent carries the
        // new question, not the one from the earlier quiz push.
        Intent next = shadowOf(push(quizMessage.addData("Question", "Where is Raigad?").build()).contentIntent).getSavedIntent();
        assertEquals("Where is Raigad?", next.getStringExtra("Question"));
    }

    @Test
    public void urlAndFriendsExtrasOpenTheAddressAndThePostsTab() {
        MainActivity url = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("URLLaunch", "https://example.com/news")).setup().get();
        waitFor(() -> MainActivity.token_fcm != null);
        closeSignIn(url);
        Intent view = shadowOf(url).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());

        MainActivity friends = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("friends", "friends")).setup().get();
        // The friends extra switches the tab. The pending fragment transactions run first, so
        // frame_layout already holds Upload_Status when it is checked.
        friends.getSupportFragmentManager().executePendingTransactions();
        assertEquals(R.id.navigation_notifications, ((BottomNavigationView) friends.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(friends.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Upload_Status);
    }

    @Test
    public void backAsksAndRateFallsBackToTheWebLinkWaitStays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, a start fails unless the package manager has a handler for it.
        // Only the web store address gets one, so the rate button must end on that link for the
        // check below to see it.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is rate. Later the negative one closes the dialog and leaves
        // MainActivity running.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> true);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
