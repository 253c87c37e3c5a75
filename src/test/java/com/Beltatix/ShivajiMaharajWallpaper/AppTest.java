package com.Beltatix.ShivajiMaharajWallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.gms.auth.api.signin.internal.SignInHubStandIn;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts what the system would start for the app (Firebase's init provider, FCM's registration
 * through ShadowFirebaseInstanceId), the backend stand-in at MainActivity.LinkURL, and gives the
 * helpers the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseInstanceId.class, instrumentedPackages = "com.google.firebase.iid")
public abstract class AppTest {

    @Before
    public void startHost() throws Exception {
        try {
            int port = Integer.parseInt(MainActivity.LinkURL.replaceAll(".*:(\\d+)/$", "$1"));
            new BackendStub().start(port);
        } catch (BindException alreadyRunning) {
            // Another test class's sandbox started it.
        }
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.Beltatix.ShivajiMaharajWallpaper.firebaseinitprovider");
        zzp.zzd(RuntimeEnvironment.getApplication()).clear();
        // Each test is a new start of the app's process, whose static state begins empty.
        MainActivity.token_fcm = null;
        MainActivity.initialLoadresult = "";
        ReflectionHelpers.setStaticField(Upload_Status.class, "getData", 0);
        ReflectionHelpers.setStaticField(Upload_Status.class, "loading", false);
    }

    /**
     * Starts MainActivity as the launcher does, waits for FCM's token and the preload, and closes
     * the sign-in screen that the app opens at start for a person not signed in.
     */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> MainActivity.initialLoadresult.length() > 2);
        closeSignIn(activity);
        return activity;
    }

    /** The person closes the sign-in screen that the activity started, as its back button does. */
    public static void closeSignIn(Activity activity) {
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SignInHubActivity"));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
    }

    /** Runs the main looper until the condition holds, as the app's threads post their results. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Answers the sign-in intent that the activity started, as Google's service would. */
    public static void signIn(Activity activity, String id) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Intent result = SignInHubStandIn.signIn(activity, id, id + "@example.com", "Name" + id, "Family",
                "http://127.0.0.1/photo.png");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Sends one form to the backend stand-in and gives its reply. */
    public static String backend(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(MainActivity.LinkURL + path)
                    .post(body.build()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of all TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
