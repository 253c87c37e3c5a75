/*
 * Checks the bottom tabs of MainActivity and the BuyNow screen under Robolectric. openTab launches
 * the app, selects a tab, runs the pending fragment change and waits until status_recycler_view
 * has an adapter and a row. That list id is used by the status, store and popular tabs alike.
 * openTab keeps the activity in a field so tests can read what it started. dialogTexts collects
 * the texts of the latest dialog. The failing-backend test points the static LinkURL at a local
 * address and restores it.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.Buy_Now.BuyNow;
import com.Beltatix.ShivajiMaharajWallpaper.Comments.CommentsActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabsTest extends AppTest {

    MainActivity activity;

    RecyclerView openTab(int tab) {
        activity = launch();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(tab);
        // Runs the tab's fragment transaction now, so its view exists when the list is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = activity.findViewById(R.id.status_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void statusTabListsTheSavedStatuses() throws Exception {
        RecyclerView list = openTab(R.id.navigation_dashboard);
        // The expected rows come from the status text bundled in SavedStatus, under success.data.
        // Row 0 shows the status field of the first entry.
        JSONArray statuses = new JSONObject(SavedStatus.status_str).getJSONObject("success").getJSONArray("data");
        assertEquals(statuses.length(), list.getAdapter().getItemCount());
        assertEquals(statuses.getJSONObject(0).getString("status"),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void storeTabShowsTheNoticeTheProductsAndWhatsApp() throws Exception {
        RecyclerView list = openTab(R.id.navigation_store);
        // The notice dialog is the first one shown on the store tab.
        assertTrue(texts(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView()).contains("Hurry!!!!!"));
        assertEquals(3, list.getAdapter().getItemCount());
        // The row's texts in view order are the name, then 599, then 349.
        List<String> row = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Shivaji Maharaj T-Shirt", row.get(0));
        assertEquals("599", row.get(1));
        assertEquals("349", row.get(2));

        // Row 1 opens BuyNow, carrying its price 149 as DiscountPrice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyNow.class.getName(), buy.getComponent().getClassName());
        assertEquals("149", buy.getStringExtra("DiscountPrice"));

        // The WhatsApp icon starts the conversation activity by its class name and passes the chat
        // id as the jid extra.
        activity.findViewById(R.id.whatsapp_ms).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("915550100000@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void storeShowsTheGenericErrorWhenTheBackendFails() {
        String backend = MainActivity.LinkURL;
        // Points the backend at a local address where the request is expected to fail. The finally
        // block puts the static URL back so later tests reach the backend.
        MainActivity.LinkURL = "http://127.0.0.1:9/";
        try {
            activity = Robolectric.setupActivity(MainActivity.class);
            ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_store);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                    .contains(activity.getString(R.string.somethingwrong)));
        } finally {
            MainActivity.LinkURL = backend;
        }
    }

    @Test
    public void buyNowShowsThePriceTheOrderMessageAndAsksForSignIn() throws Exception {
        launch();
        BuyNow buy = Robolectric.buildActivity(BuyNow.class, new Intent().putExtra("DiscountPrice", "149")).setup().get();
        assertEquals("149", ((TextView) buy.findViewById(R.id.discountprice)).getText().toString());
        assertTrue(dialogTexts().contains(buy.getString(R.string.ordermessage)));

        // Clears the recorded dialogs so the next read sees only the dialog that the checkout tap
        // shows.
        ShadowDialog.reset();
        buy.findViewById(R.id.checkout).performClick();
        assertTrue(dialogTexts().contains(buy.getString(R.string.ordermessage)));

        // Without WhatsApp nothing starts; signed out, only the sign-in started.
        buy.findViewById(R.id.whatsapp_ms).performClick();
        // Without WhatsApp the only start is the Google sign-in hub. signIn then stores the
        // account's address under personEmail.
        assertTrue(shadowOf(buy).getNextStartedActivity().getComponent().getClassName().endsWith("SignInHubActivity"));
        assertNull(shadowOf(buy).getNextStartedActivity());
        signIn(buy, "buyer");
        assertEquals("buyer@example.com", PreferanceClass.getInstance(buy).getData("personEmail"));

        // Signed in, it logs the event and starts no sign-in. Turned, it keeps its price.
        BuyNow again = Robolectric.buildActivity(BuyNow.class, new Intent().putExtra("DiscountPrice", "349")).setup().get();
        assertNotNull(GoogleSignIn.getLastSignedInAccount(again));
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        // recreate rebuilds the activity as a rotation would, and the price still reads 349
        // afterwards.
        BuyNow turned = Robolectric.buildActivity(BuyNow.class, new Intent().putExtra("DiscountPrice", "349")).setup()
                .recreate().get();
        assertEquals("349", ((TextView) turned.findViewById(R.id.discountprice)).getText().toString());
    }

    @Test
    public void popularTabShowsTheWinnerDialogAndTheMostLikedPictures() throws Exception {
        String run = Long.toString(System.nanoTime(), 36);
        // Uploads a new post with an id unique to this run, then adds 50 likes from different
        // names, so it leads the most-liked list and shows in row 0.
        backend("upload_image", "post_id", "pop-" + run, "base64_file", "iVBORw0KGgo=", "personPhoto", "",
                "personGivenName", "Popular" + run, "token_fcm", "t", "desc", "d", "imgFiles", "i");
        for (int i = 0; i < 50; i++) {
            backend("users_like", "TokenNofi", "t", "post_id", "pop-" + run, "mpersonGivenName", "fan" + i);
        }
        RecyclerView list = openTab(R.id.navigation_winner);
        // One of the shown dialogs holds an R.id.image view, which is the winner dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.image) != null));
        assertEquals("Popular" + run, texts(list.findViewHolderForAdapterPosition(0).itemView).get(0));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), open.getComponent().getClassName());
        // The picture address is LinkURL, then uploads/, then the post id.
        assertEquals(MainActivity.LinkURL + "uploads/pop-" + run, open.getStringExtra("postImage"));

        // No rewarded video has loaded, so the WhatsApp icon shows nothing.
        activity.findViewById(R.id.whatsapp_ms).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
