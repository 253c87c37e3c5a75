/*
 * Shows one post, as an image or as larger text, with its comments, and lets a Google-signed-in
 * user add a comment. Comments live in Firebase Realtime Database under Comment/<post
 * id>/<timestamp + user id>, with the fields UserName, UserComment and Person_id. fetch attaches
 * one value listener that rebuilds the whole list and a new CustomAdapter on every change, and
 * onDestroy detaches it. Tapping Post while signed out starts Google sign-in instead.
 * onActivityResult then signs in to Firebase, saves the profile through
 * MainActivity.UserDataPreferance and runs PostAddUser, which sends the profile to the add_users
 * endpoint. The auth listener is attached in onStart and removed in onStop.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Comments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsActivity extends AppCompatActivity
{
    Context mcontext=null;

    TextView setwallpaper_cont;
    ImageView commentimage;

    Button post_button;
    EditText edit_comment;

    /**
     * Static, so all instances share them. Each onCreate replaces the view and the list, and
     * fetch's listener writes into whichever ones are current when it fires.
     */
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<CommentModel> data;


    FirebaseDatabase database;
    DatabaseReference Database_Ref_Comment;
    /** The comments' listener, removed when the screen is destroyed. */
    DatabaseReference commentsRef;
    ValueEventListener commentsListener;
    AdView mAdView;

    /**
     * Request code for the sign-in result on this screen; BuyNow uses 2.
     */
    private static final int RC_SIGN_IN_C = 3;
    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    private GoogleSignInClient mGoogleSignInClient;
    private String TAG = "ccsignin";

    String personName;
    /**
     * These start as empty text and take the account's values after a sign-in on this screen;
     * PostAddUser sends personEmail as it stands.
     */
    String personGivenName = "", personFamilyName = "", personEmail = "", personId;
    Uri personPhoto;
    String token_fcm = "";
    /**
     * Key of the post under Comment. Both fetch and the post button need it, so the launching
     * intent must supply it.
     */
    String TempPost_id;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        mcontext=this;

        recyclerView = findViewById(R.id.comment_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(CommentsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        data = new ArrayList<>();



        commentimage=findViewById(R.id.commentimage);
        setwallpaper_cont=findViewById(R.id.setwallpaper_cont);
        edit_comment=findViewById(R.id.edit_comment);
        post_button=findViewById(R.id.post_button);


        String TempImageUrl = getIntent().getStringExtra("postImage");
        // Used only for the length test below. The caller must supply it, because a null value
        // would throw at length().
        String TempUrl = getIntent().getStringExtra("TempUrl");
        String TempDesc = getIntent().getStringExtra("TempDesc");
        TempPost_id = getIntent().getStringExtra("TempPost_id");



        // Comments carry the saved given name until a sign-in here replaces personName with the
        // display name.
        personName = MainActivity.UserDataPreferance.getData("personGivenName");
        personId = MainActivity.UserDataPreferance.getData("personId");


        database=FirebaseDatabase.getInstance();
        // Root of every post's comments; the post button adds the post id and the comment key
        // below it.
        Database_Ref_Comment = database.getReference("Comment");


        Glide.with(CommentsActivity.this).load(TempImageUrl).into(commentimage);
        setwallpaper_cont.setText(TempDesc);




        mAuth = FirebaseAuth.getInstance();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                firebaseAuth.getCurrentUser();

            }
        };

        // Taken from the preferences, so the save in onActivityResult and PostAddUser pass on the
        // stored token rather than an empty one.
        token_fcm = MainActivity.UserDataPreferance.getData("token_fcm");

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(mcontext, gso);



        // Text-only post: hide the image and enlarge the text
        if(TempUrl.length()<6){
            // Any TempUrl under six characters counts as no image. An empty value (length 0) hides
            // the image and sets 26sp text, while a full link keeps both defaults.
            commentimage.setVisibility(View.GONE);
            setwallpaper_cont.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
        }

        post_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The cached Google account is the only gate here; whether a Firebase user exists
                // is not checked.
                if (isSignedIn()) {
                    Log.e("FCM_Pref", " Signed IN " );

                    String TempComment=edit_comment.getText().toString();
                    // Only empty text is refused. A comment of two spaces has length 2 and is
                    // posted.
                    if(TempComment.length()>0) {

                        DatabaseReference Database_Ref_Main = Database_Ref_Comment.child(TempPost_id);

                        // Comment key: the timestamp followed by the user id
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        // Example: "yyyyMMddHHmmss" gives 14 characters, such as "20240305213015",
                        // on a 24-hour clock. Children arrive in key order, so the list follows
                        // posting time.
                        String UserIDPost = timeStamp + ""+personId;

                        Log.e("img_get_status", "  " + UserIDPost);
                        Log.e("img_get_status", "comment  " + TempComment);


                        // Three separate writes, so the listener in fetch can fire after each one
                        // and briefly see a comment with only some fields, whose missing fields
                        // become null in the model.
                        DatabaseReference NewDatabase_Ref = Database_Ref_Main.child(UserIDPost);
                        NewDatabase_Ref.child("UserName").setValue(personName);
                        NewDatabase_Ref.child("UserComment").setValue(TempComment);
                        NewDatabase_Ref.child("Person_id").setValue(personId);

                        // The field is cleared right after the writes are queued, without waiting
                        // for the server to accept them.
                        edit_comment.setText("");
                        edit_comment.clearFocus();

                    }
                    else {
                        Toast.makeText(mcontext, "Please Type Your Commnet", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // The comment is not posted after sign-in completes; the user must tap Post
                    // again.
                    signIn();
                    Log.e("FCM_Pref", "  Not Signed  " );
                }


            }
        });

        try {
            // Only exceptions raised while attaching the listener are caught here; errors inside
            // its callbacks are not.
            fetch();
        }
        catch (Exception e){
            Log.e("img_ui", " Exception "+e.getMessage() );

        }



        // Every callback only logs, so an ad's success or failure changes nothing on screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("add_mAdView", " onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("add_mAdView", " onAdFailedToLoad ");
            }

            @Override
            public void onAdOpened() {
                Log.e("add_mAdView", " onAdOpened ");
            }

            @Override
            public void onAdClicked() {
                Log.e("add_mAdView", " onAdClicked ");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("add_mAdView", " onAdLeftApplication ");
            }

            @Override
            public void onAdClosed() {
                Log.e("add_mAdView", " onAdClosed ");
            }
        });



    }


    /**
     * Attaches a listener that fires on every change under Comment/<TempPost_id> until the screen
     * is destroyed. Each change rebuilds the whole list and creates a new adapter.
     */
    private void fetch() {
        final DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        DatabaseReference postRef = rootRef.child("Comment").child(TempPost_id);
        // Builds a child reference and discards it. The listener goes on postRef, so every user's
        // comments for the post are read.
        postRef.child(personId);

        commentsRef = postRef;
        // The returned listener is kept alongside commentsRef so onDestroy can detach exactly this
        // one.
        commentsListener = postRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds every comment under the post, so the old entries are dropped
                // before all of them are added again.
                if(data.size() > 0)
                    data.clear();

                for (DataSnapshot npsnapshot:dataSnapshot.getChildren()) {
                    // Each child must be an object with named fields, which getValue returns as a
                    // map; a missing field reads as null.
                    HashMap<String, Object> map = (HashMap<String, Object>) npsnapshot.getValue();

                    map.get("UserName");

                    Log.e("img_ui_t", "Value "+map.get("UserName")+" " +map.get("UserComment"));


                    data.add( new CommentModel((String)map.get("UserComment"),(String)map.get("UserName")));

                }

                // A new adapter over the same list is set on each change, so the view redraws
                // every row.
                adapter = new CustomAdapter(data,mcontext);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Runs when the read is refused or cancelled; the list keeps whatever it last
                // showed.
                Toast.makeText(mcontext, R.string.somethingwrong, Toast.LENGTH_SHORT).show();
            }
        });


        Log.e("img_ui", " FirebaseRecyclerOptions ");



    }

    /**
     * Paired with onStop, so the auth listener is attached only while the screen is visible.
     */
    protected void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // commentsListener stays null if fetch threw before attaching, and then the removal is
        // skipped.
        if (commentsListener != null) {
            commentsRef.removeEventListener(commentsListener);
        }
    }





    /**
     * A cached Google account on the device counts as signed in, even before the Firebase sign-in
     * finishes.
     */
    private boolean isSignedIn() {

        return GoogleSignIn.getLastSignedInAccount(mcontext) != null;

    }


    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN_C);
    }


    /**
     * The account's ID token becomes a Firebase credential with a null access token. Binding the
     * listener to the activity makes Tasks drop it once the activity stops.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        Log.d("FCM_Pref", "firebaseAuthWithGoogle:" + acct.getId());

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(CommentsActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("FCM_Pref", "signInWithCredential:success");
                            mAuth.getCurrentUser();
                        } else {
                            Log.w("FCM_Pref", "signInWithCredential:failure", task.getException());
                        }
                    }
                });

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN_C) {
            // getResult throws ApiException on a failed or cancelled sign-in, which skips both the
            // saving and the upload.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Runs asynchronously, so the profile is saved and uploaded without waiting for
                // the Firebase result.
                firebaseAuthWithGoogle(account);

                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(mcontext);
                // Check for existing Google Sign In account, if the user is already signed in
                // the GoogleSignInAccount will be non-null.
                if (acct != null) {

                    Log.e("FCM_Photo", "  Inside if  ");

                    // personName now takes the display name, so later comments on this screen show
                    // it instead of the saved given name.
                    personName = acct.getDisplayName();
                    personGivenName = acct.getGivenName();
                    personFamilyName = acct.getFamilyName();
                    personEmail = acct.getEmail();
                    personId = acct.getId();
                    personPhoto = acct.getPhotoUrl();


                    MainActivity.UserDataPreferance.saveData("personName",personName);
                    MainActivity.UserDataPreferance.saveData("personGivenName",personGivenName);
                    MainActivity.UserDataPreferance.saveData("personFamilyName",personFamilyName);
                    MainActivity.UserDataPreferance.saveData("personEmail",personEmail);
                    MainActivity.UserDataPreferance.saveData("personId",personId);
                    MainActivity.UserDataPreferance.saveData("personPhoto",String.valueOf(personPhoto));
                    MainActivity.UserDataPreferance.saveData("token_fcm",String.valueOf(token_fcm));


                    Log.e("FCM_Photo", "  setting Done ");
                    Log.e("FCM_Photo", "acct  personEmail  " +personEmail);
                    Log.e("FCM_Photo", "acct  personName  " +personName);
                    // Logs only whether a token is present, as true or false.
                    Log.e("FCM_Photo", "acct  token_fcm  " + (token_fcm != null && !token_fcm.isEmpty()));


                    // Must be created after the fields above are set, because its field
                    // initialisers copy them when the task is constructed. The "" argument is not
                    // used by doInBackground.
                    new PostAddUser().execute("");

                } else {
                    Log.e("FCM_Pref", "  else else  ");
                }

            } catch (ApiException e) {
                Log.w("ccsignin", "Google sign in failed", e);
            }

        }


    }

    /**
     * The field initialisers run on the main thread when the task is created. OkHttp rejects null
     * form values, so a name the account lacks is sent as empty text. Only the network call runs
     * in the background.
     */
    private class PostAddUser extends AsyncTask<String, Void, String> {
        /**
         * Stays null when the call throws IOException; onPostExecute then cannot parse it and ends
         * in a catch block.
         */
        String result;

        OkHttpClient client = new OkHttpClient();
        /**
         * String.valueOf sends a missing photo as the text "null".
         */
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("personId", personId)
                .add("personEmail", personEmail)
                .add("personGivenName", personGivenName == null ? "" : personGivenName)
                .add("personName", personName == null ? "" : personName)
                .add("personPhoto", String.valueOf(personPhoto))
                .add("tokenfcm", token_fcm);
        RequestBody formBody = formBuilder.build();
        /**
         * "add_users" is appended directly to MainActivity.LinkURL, with no separator added
         * between them.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "add_users")
                .post(formBody)
                .build();
        Response response;


        @Override
        protected String doInBackground(String... params) {
            Log.e("FCM_Photo", "  doInBackground    ");

            try {
                // A blocking call, allowed here because doInBackground runs off the main thread.
                response = client.newCall(request).execute();
                Log.e("FCM_Photo", "  personPhoto back  " +personPhoto);
                Log.e("PostAddUser", "307 " + response);
                // string() reads the whole body and closes it. The text reaches onPostExecute
                // through the result field, not through the return value.
                this.result = response.body().string();
                Log.e("PostAddUser", this.result);
            } catch (IOException e) {
                Log.i("FCM_Photo", "312" + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // Expects a body shaped like {"success":{"message":...}}. The lowered message is
                // dropped, so a pass here only means those keys exist.
                JSONObject res = new JSONObject(this.result);
                res.getJSONObject("success").getString("message").toLowerCase();
                Log.e("PostAddUser", "ok zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");


            } catch (JSONException e) {
                Log.i("img_urlpost", " " + e.getMessage());

                Log.e("post_E_all", e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                try {
                    Log.i("img_urlpost", " " + e.getMessage());

                }catch (Exception e1){

                }

            }

        }

    }


}
