/*
 * Launches MainActivity with the launcher intent in Robolectric and waits for the wallpaper list
 * and the static feed preload. It prints the token, the preload, the sign-in screen requested, the
 * fragment shown, the row counts and the visible texts. It then draws the decor view into a bitmap
 * saved as target/start.png.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches MainActivity in Robolectric as the launcher would,
 * prints what the screen shows and saves a picture of it to target/start.png. Not part of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // The list gets children only after its data arrives, and the preload string must pass two
        // characters before it is printed.
        waitFor(() -> list.getChildCount() > 0);
        waitFor(() -> MainActivity.initialLoadresult.length() > 2);
        System.out.println("FCM token: " + MainActivity.token_fcm);
        System.out.println("Feed preload: " + MainActivity.initialLoadresult);
        System.out.println("Sign-in asked of a person not signed in: "
                + shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getShortClassName());
        // Half a second of real time, then another waitFor, before the screen is measured and
        // drawn.
        Thread.sleep(500);
        waitFor(() -> true);

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Shown in frame_layout: "
                + activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getClass().getSimpleName());
        System.out.println("Wallpaper rows: " + list.getAdapter().getItemCount() + " (" + list.getChildCount() + " on screen)");
        System.out.println("Texts on screen: " + texts(screen));

        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, and the picture
        // takes its size from the laid-out decor view.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws if the target directory is missing. The try-with-resources block
        // closes the file.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
