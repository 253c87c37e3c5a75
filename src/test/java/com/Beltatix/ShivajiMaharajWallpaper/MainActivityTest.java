package com.Beltatix.ShivajiMaharajWallpaper;

import androidx.fragment.app.Fragment;

import com.Beltatix.ShivajiMaharajWallpaper.PopularMaratha.Popular_Maratha;
import com.Beltatix.ShivajiMaharajWallpaper.Status_list.Staus_List;
import com.Beltatix.ShivajiMaharajWallpaper.Store_list.Store_List;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
import com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist.Wallpaper_Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnWallpapersAndEachTabSwapsItsFragment() {
        MainActivity activity = launch();
        // FCM's token arrived and the feed's first page was loaded ahead.
        assertTrue(MainActivity.token_fcm.length() > 0);
        assertTrue(MainActivity.initialLoadresult.contains("\"success\""));
        // The first fragment is added after launch returns, so the test waits for the frame before
        // it checks the fragment's class.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Wallpaper_Fragment);

        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // tabs and fragments are parallel arrays in which tabs[i] must show fragments[i]; the home
        // tab comes last, so the loop also checks that going back shows the wallpaper list again.
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_store,
                R.id.navigation_winner, R.id.navigation_home};
        Class<?>[] fragments = {Staus_List.class, Upload_Status.class, Store_List.class,
                Popular_Maratha.class, Wallpaper_Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Fragment swaps are queued, and running them now lets findFragmentById see the new
            // fragment at once.
            activity.getSupportFragmentManager().executePendingTransactions();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            assertEquals(fragments[i], shown.getClass());
        }
    }

    @Test
    public void startAsksAPersonNotSignedInToSignInAndSendsTheAccount() throws Exception {
        String id = "start" + Long.toString(System.nanoTime(), 36);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> MainActivity.token_fcm != null);
        signIn(activity, id);
        assertEquals(id + "@example.com", PreferanceClass.getInstance(activity).getData("personEmail"));
        // The account reaches the backend asynchronously, so the test polls the feed until it
        // lists the new personId.
        waitFor(() -> backend("two/get_image_url", "personEmail", "", "offset", " 0", "tokenfcm", "")
                .contains("\"personId\":\"" + id + "\""));
    }
}
