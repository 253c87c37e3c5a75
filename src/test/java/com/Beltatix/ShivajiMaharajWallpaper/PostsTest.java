package com.Beltatix.ShivajiMaharajWallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.Comments.CommentsActivity;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
import com.google.android.gms.auth.api.signin.internal.SignInHubStandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which png
 * and the image post check depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostsTest extends AppTest {

    /**
     * One suffix per test JVM, in base 36, added to seeded ids and texts so that assertions find
     * this run's posts.
     */
    static final String RUN = Long.toString(System.nanoTime(), 36);
    MainActivity activity;

    /**
     * Posts straight to upload_image with the same fields that UploadImage sends, using the given
     * id and description; "a" as base64_file is used for posts that show no picture, as the feed
     * test's check on row 1 expects.
     */
    static String seed(String id, String text, String base64) throws Exception {
        return backend("upload_image", "post_id", id, "base64_file", base64, "personPhoto", "",
                "personGivenName", "Seed", "token_fcm", "owner-token", "desc", text, "imgFiles", "i");
    }

    /**
     * Builds a 30 by 20 PNG of one color, Base64-encoded without line breaks like the app's own
     * uploads, so any pixel of the shown picture has that color.
     */
    static String png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /**
     * Fetches the feed's first page with the same form the app sends and returns its success
     * object, where data holds the posts and liked_user holds the likes.
     */
    static JSONObject feed(String email) {
        try {
            return new JSONObject(backend("two/get_image_url", "personEmail", email, "offset", " 0", "tokenfcm", ""))
                    .getJSONObject("success");
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }

    RecyclerView list() {
        return activity.findViewById(R.id.status_recycler_view);
    }

    View row(int position) {
        // The holder is null when the position is not laid out, so callers scroll there and wait
        // before they call this.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the Posts tab, as the bottom bar does, and waits for the feed. */
    void openPosts() {
        // The activity is launched once per test; later calls only switch tabs.
        if (activity == null) {
            activity = launch();
        }
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Selecting home first makes the Posts tab replace the fragment even when Posts is already
        // shown.
        navigation.setSelectedItemId(R.id.navigation_home);
        navigation.setSelectedItemId(R.id.navigation_notifications);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Waits until the list has an adapter and at least one row laid out.
        waitFor(() -> list() != null && list().getAdapter() != null && list().getChildCount() > 0);
    }

    /** Signs in through the Posts tab's text icon, then opens the tab again as the person. */
    void openPostsSignedIn(String id) throws Exception {
        openPosts();
        // Tapping the text icon while signed out starts sign-in, which signIn then answers.
        activity.findViewById(R.id.uploadtext).performClick();
        signIn(activity, id);
        // waitFor with a condition that is always true just runs the main looper once, so the work
        // that sign-in posted can finish.
        waitFor(() -> true);
        // Reopening the tab makes the feed load as the signed-in person.
        openPosts();
    }

    @Test
    public void feedShowsNewestFirstAndPagesAtTheBottom() throws Exception {
        // Seeds 25 posts numbered 0 to 24; post 24 is seeded last and so is the newest.
        for (int i = 0; i < 25; i++) {
            seed("feed-" + RUN + "-" + i, "feed " + RUN + " " + i, "a");
        }
        // The controller is kept so that the test can later send the app to the background and
        // back.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        waitFor(() -> MainActivity.initialLoadresult.length() > 2);
        closeSignIn(activity);
        openPosts();
        assertEquals(" ", MainActivity.initialLoadresult); // the launch's preload is used once

        assertEquals("feed " + RUN + " 24", ((TextView) row(0).findViewById(R.id.setwallpaper)).getText().toString());
        assertEquals("feed " + RUN + " 23", ((TextView) row(1).findViewById(R.id.setwallpaper)).getText().toString());
        assertEquals(View.GONE, row(1).findViewById(R.id.imageView).getVisibility());
        // The first page shows 20 rows, posts 24 down to 5.
        assertEquals(20, list().getAdapter().getItemCount());

        // Scrolling far past the end reaches the bottom, which makes the fragment ask for the next
        // page.
        list().scrollBy(0, 1000000);
        // A small bounce at the bottom while the page is on its way.
        list().scrollBy(0, -10);
        list().scrollBy(0, 10);
        waitFor(() -> list().getAdapter().getItemCount() > 20);
        // The pause and the looper run give any extra page request time to arrive before the count
        // is checked.
        Thread.sleep(500);
        waitFor(() -> true);
        // The bottom asked for one page, at offset 20, however often the list reported it.
        assertEquals(20, (int) ReflectionHelpers.getStaticField(Upload_Status.class, "getData"));
        // That is 20 rows plus the 5 remaining posts.
        assertEquals(25, list().getAdapter().getItemCount());
        // The next page starts at offset 20: the 21st row is the 21st newest post.
        list().scrollToPosition(20);
        waitFor(() -> list().findViewHolderForAdapterPosition(20) != null);
        // Row 20 holds post 24 - 20 = 4.
        assertEquals("feed " + RUN + " 4", ((TextView) row(20).findViewById(R.id.setwallpaper)).getText().toString());

        // Past the last post the feed ends quietly: no error and no more rows, also after the app
        // was in the background.
        int held = list().getAdapter().getItemCount();
        // The backend has nothing at offset held, so any further page comes back without data.
        assertFalse(new JSONObject(backend("two/get_image_url", "personEmail", "", "offset", " " + held, "tokenfcm", ""))
                .getJSONObject("success").has("data"));
        for (int away = 0; away < 2; away++) {
            // Keeps scrolling to the bottom until Upload_Status's static getData reads held - 1,
            // which is 24 when 25 rows are held.
            waitFor(() -> {
                list().scrollBy(0, 1000000);
                return (int) ReflectionHelpers.getStaticField(Upload_Status.class, "getData") == held - 1;
            });
            Thread.sleep(500);
            waitFor(() -> true);
            // The empty page added no rows.
            assertEquals(held, list().getAdapter().getItemCount());
            // Sends the app to the background and back; the second pass repeats the bottom check
            // after that.
            app.pause().stop().restart().resume();
        }
        String error = activity.getString(R.string.somethingwrong);
        // No dialog shown during the test carries the app's error text.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> texts(dialog.getWindow().getDecorView()).contains(error)));
    }

    @Test
    public void signInFromTheTabAndFromALikeSavesThePersonAndSendsAddUsers() throws Exception {
        openPosts();
        activity.findViewById(R.id.uploadtext).performClick();
        // Peeks at the request without removing it, so that signIn can still take the same
        // request.
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        signIn(activity, "tab" + RUN);
        // Polls the feed until the backend lists the account that was sent after sign-in.
        waitFor(() -> feed("").toString().contains("\"personId\":\"tab" + RUN + "\""));
        assertEquals("tab" + RUN + "@example.com", PreferanceClass.getInstance(activity).getData("personEmail"));

        // A like signed out starts sign-in on the Activity, so MainActivity takes the result.
        com.google.android.gms.auth.api.signin.internal.zzp.zzd(activity).clear();
        // Seeded after the first sign-in so that it is the newest post and shows in row 0.
        seed("signlike-" + RUN, "sign like " + RUN, "a");
        openPosts();
        row(0).findViewById(R.id.like_img).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        // The test expects this request code for the sign-in that the like starts on MainActivity.
        assertEquals(2, request.requestCode);
        signIn(activity, "like" + RUN);
        waitFor(() -> feed("").toString().contains("\"personId\":\"like" + RUN + "\""));
        // The saved given name now belongs to the second account and replaces the one from the
        // tab's sign-in.
        assertEquals("Namelike" + RUN, PreferanceClass.getInstance(activity).getData("personGivenName"));
    }

    @Test
    public void textPostNeedsFiveCharactersAndShowsOnTop() throws Exception {
        // Seeded in this order so that "top" is the newest post before the person's own post
        // arrives.
        seed("below-" + RUN, "below " + RUN, "a");
        seed("top-" + RUN, "top " + RUN, "a");
        openPostsSignedIn("text" + RUN);
        activity.findViewById(R.id.uploadtext).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("  hey   ");
        // Trimmed, "  hey   " becomes "hey", which has 3 characters, short of the 5 needed, so the
        // toast shows and nothing is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("Text Field Cannot Be Empty", ShadowToast.getTextOfLatestToast());

        int before = list().getAdapter().getItemCount();
        activity.findViewById(R.id.uploadtext).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("  hello " + RUN + "  ");
        // Trimmed, this becomes "hello " plus RUN, which is long enough to post; the stored and
        // shown text has no outer spaces.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == before + 1);
        waitFor(() -> list().findViewHolderForAdapterPosition(1) != null);
        // The list stays scrolled to the top, so the new post is visible at position 0.
        assertEquals(0, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("hello " + RUN, ((TextView) row(0).findViewById(R.id.setwallpaper)).getText().toString());
        assertEquals("top " + RUN, ((TextView) row(1).findViewById(R.id.setwallpaper)).getText().toString());
        // The feed's first post must be the new one, carrying the signed-in person's given name.
        String posted = feed("").getJSONArray("data").getJSONObject(0).toString();
        assertTrue(posted, posted.contains("\"desc_text\":\"hello " + RUN + "\""));
        assertTrue(posted, posted.contains("\"personGivenName\":\"Nametext" + RUN + "\""));
        assertFalse(feed("").toString().contains("hey"));

        // A second post from the same screen, a moment later, is a post of its own.
        Thread.sleep(1100);
        // Post ids end in epoch seconds, so the wait of over a second gives this post a different
        // id, which the last assertion checks.
        activity.findViewById(R.id.uploadtext).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("again " + RUN);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == before + 2);
        JSONArray newest = feed("").getJSONArray("data");
        assertEquals("again " + RUN, newest.getJSONObject(0).getString("desc_text"));
        assertFalse(newest.getJSONObject(0).getString("post_id").equals(newest.getJSONObject(1).getString("post_id")));
    }

    @Test
    public void imagePostIsPickedSentAndShownInTheFeed() throws Exception {
        openPostsSignedIn("image" + RUN);
        activity.findViewById(R.id.uploadimg).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("sendimage", open.getStringExtra("optionSend"));
        // The intent carries optionSend "sendimage", so UploadImage opens the chooser in onCreate,
        // and the chooser is the next activity started for a result.
        UploadImage upload = Robolectric.buildActivity(UploadImage.class, open).setup().get();

        Uri picture = Uri.parse("content://media/picked/1");
        // The picked Uri serves the PNG's raw bytes, decoded here from the Base64 text that png
        // returns.
        shadowOf(upload.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(android.util.Base64.decode(png(0xFF22AA44), 0)));
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser as the system would, with the picked Uri in the result's data.
        shadowOf(upload).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        ((EditText) upload.findViewById(R.id.upload_desc)).setText("my picture " + RUN);
        upload.findViewById(R.id.send_image).performClick();
        // UploadImage finishes only after the backend answers ok.
        waitFor(upload::isFinishing);

        openPosts();
        assertEquals("my picture " + RUN, ((TextView) row(0).findViewById(R.id.setwallpaper)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.imageView).getVisibility());
        // The picture loads after the row is bound, so the test polls until the shown bitmap has
        // the posted color.
        waitFor(() -> {
            android.graphics.drawable.Drawable shown = ((ImageView) row(0).findViewById(R.id.imageView)).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(5, 5) == 0xFF22AA44;
        });
    }

    /**
     * Counts the liked_user entries for the post, so a like sent twice would count 2.
     */
    static int likesOf(String postId) throws org.json.JSONException {
        JSONArray liked = feed("").getJSONArray("liked_user");
        int count = 0;
        for (int i = 0; i < liked.length(); i++) {
            count += liked.getJSONObject(i).getString("post_id").equals(postId) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void likeTogglesInTheDatabaseAndSendsUsersLikeOnce() throws Exception {
        seed("other-" + RUN, "other " + RUN, "a");
        seed("like-" + RUN, "like me " + RUN, "a");
        openPostsSignedIn("liker" + RUN);
        // Both views belong to row 0's holder, and the same references are checked again after the
        // rebind below.
        ImageView like = row(0).findViewById(R.id.like_img);
        TextView label = row(0).findViewById(R.id.textlike);

        like.performClick();
        // A like shows as "1 Like", with the liker's name under userlike and the liked icon.
        waitFor(() -> label.getText().toString().equals("1 Like"));
        assertEquals("Nameliker" + RUN + ", ", ((TextView) row(0).findViewById(R.id.userlike)).getText().toString());
        assertEquals(R.drawable.liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The feed's liked_user gains an entry that pairs the post id with the liker's name.
        waitFor(() -> feed("").toString().contains("\"post_id\":\"like-" + RUN + "\",\"personName\":\"Nameliker" + RUN + "\""));

        // A second tap takes the like back, and the label returns to "Like".
        like.performClick();
        waitFor(() -> label.getText().toString().equals("Like"));
        assertEquals(R.drawable.like, shadowOf(like.getDrawable()).getCreatedFromResId());

        like.performClick();
        waitFor(() -> label.getText().toString().equals("1 Like"));
        // After like, unlike and like again, the backend holds one like entry for the post.
        assertEquals(1, likesOf("like-" + RUN));

        // A row's view that now shows another post follows only that post's likes.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(0);
        // Rebinds row 0's holder to position 1, the "other" post, which has no likes.
        list().getAdapter().bindViewHolder(holder, 1);
        waitFor(() -> label.getText().toString().equals("Like"));
        // A new like written straight to the first post in the database must not change the
        // rebound row's label.
        FirebaseDatabase.getInstance().getReference("Post_id/like-" + RUN + "/someone").setValue("Someone");
        waitFor(() -> true);
        assertEquals("Like", label.getText().toString());

        // users_like carried the liker's name, so the feed opened again shows the post liked.
        openPosts();
        // The reopened feed marks the post as liked from the backend's data.
        assertEquals(R.drawable.liked, shadowOf(((ImageView) row(0).findViewById(R.id.like_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commentsOpenFromThePostAndPostWhenSignedIn() throws Exception {
        seed("quiet-" + RUN, "quiet " + RUN, "a");
        seed("comment-" + RUN, "talk " + RUN, png(0xFF884422));
        openPostsSignedIn("commenter" + RUN);
        // Each of the three views opens CommentsActivity for this post and passes its id as
        // TempPost_id.
        for (int view : new int[]{R.id.setwallpaper, R.id.imageView, R.id.comment_call}) {
            row(0).findViewById(view).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommentsActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("comment-" + RUN, open.getStringExtra("TempPost_id"));
        }
        // Opens the screen once more so that it can be built from the started intent.
        row(0).findViewById(R.id.comment_call).performClick();
        ActivityController<CommentsActivity> screen = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        CommentsActivity comments = screen.get();
        // The screen shows the post's description.
        assertEquals("talk " + RUN, ((TextView) comments.findViewById(R.id.setwallpaper_cont)).getText().toString());

        comments.findViewById(R.id.post_button).performClick();
        // An empty comment shows a toast and posts nothing.
        assertEquals("Please Type Your Commnet", ShadowToast.getTextOfLatestToast());

        ((EditText) comments.findViewById(R.id.edit_comment)).setText("Jai Shivaji");
        comments.findViewById(R.id.post_button).performClick();
        RecyclerView list = comments.findViewById(R.id.comment_recycler_view);
        // The comment list shows the name followed by " - " and then the text.
        waitFor(() -> list.getChildCount() == 1 && texts(list).contains("Jai Shivaji"));
        assertEquals("Namecommenter" + RUN + " - ", texts(list).get(0));

        // A comment made at this clock time on another day keeps its place.
        String clock = new SimpleDateFormat("ddMMyyyyhhmmss").format(new Date()).substring(7);
        // The key begins with the clock text, where substring(7) drops the day, the month and the
        // first three year digits, keeping the last year digit and hhmmss, followed by the
        // commenter's id.
        FirebaseDatabase.getInstance().getReference("Comment/comment-" + RUN + "/" + clock + "commenter" + RUN)
                .setValue(new HashMap<>(Map.of("UserName", "Earlier", "UserComment", "Har Har Mahadev")));
        ((EditText) comments.findViewById(R.id.edit_comment)).setText("Jai Bhavani");
        comments.findViewById(R.id.post_button).performClick();
        waitFor(() -> texts(list).contains("Jai Bhavani"));
        // Both the earlier comment and the new one are listed.
        assertTrue(texts(list).contains("Har Har Mahadev"));

        // Signed out, posting asks for sign-in; an account without a given name is sent too.
        com.google.android.gms.auth.api.signin.internal.zzp.zzd(comments).clear();
        comments.findViewById(R.id.post_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(comments).getNextStartedActivityForResult();
        assertTrue(request.intent.getComponent().getClassName().endsWith("SignInHubActivity"));
        // The account has a null given name, and the backend is expected to receive it anyway.
        shadowOf(comments).receiveResult(request.intent, android.app.Activity.RESULT_OK, SignInHubStandIn.signIn(comments,
                "nameless" + RUN, "nameless" + RUN + "@example.com", null, "Family", "http://127.0.0.1/photo.png"));
        waitFor(() -> feed("").toString().contains("\"personId\":\"nameless" + RUN + "\""));

        // Once the screen is gone, a new comment there leaves another post's screen as it is.
        screen.pause().stop().destroy();
        // Row 1 holds the "quiet" post, which has no comments.
        list().scrollToPosition(1);
        waitFor(() -> list().findViewHolderForAdapterPosition(1) != null);
        row(1).findViewById(R.id.comment_call).performClick();
        CommentsActivity quiet = Robolectric.buildActivity(CommentsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView quietList = quiet.findViewById(R.id.comment_recycler_view);
        waitFor(() -> quietList.getAdapter() != null);
        // Writes a comment to the destroyed screen's post after that screen is gone.
        FirebaseDatabase.getInstance().getReference("Comment/comment-" + RUN + "/late/UserComment").setValue("Late");
        waitFor(() -> true);
        // The quiet post's screen still lists nothing.
        assertEquals(0, quietList.getAdapter().getItemCount());
    }

    @Test
    public void downloadSavesThePictureOrAsksForStorage() throws Exception {
        seed("download-" + RUN, "save me " + RUN, png(0xFF4455AA));
        openPosts();
        // Without the storage permission, the tap requests WRITE_EXTERNAL_STORAGE and saves
        // nothing.
        row(0).findViewById(R.id.download_image).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the same tap saves the picture and shows "File Downloaded".
        row(0).findViewById(R.id.download_image).performClick();
        waitFor(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "MarathaWallpaper").listFiles();
        // A phone lets the app write there only below target 30.
        assertTrue(activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R);
        // The folder holds exactly one non-empty file, the picture that was just saved.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void shareSendsTheAppsText() throws Exception {
        seed("share-" + RUN, "share " + RUN, "a");
        openPosts();
        row(0).findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text starts with the app's fixed greeting.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey check this out"));
    }
}
