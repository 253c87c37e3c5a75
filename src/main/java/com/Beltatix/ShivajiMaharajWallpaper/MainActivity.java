/*
 * Runs the app's main screen, where a bottom navigation bar swaps fragments into one frame, and
 * handles the startup work: notification extras, Google and Firebase sign-in, and posts to the
 * server. onCreate loads stored user data and acts on launch extras (a quiz question or a URL to
 * open). It then builds the auth listener and the Google sign-in client and asks Firebase for the
 * messaging token. When the token arrives, it starts PostInitialLoad and begins sign-in if no
 * account is cached, and onActivityResult saves the signed-in profile and posts it with
 * PostAddUser. Static fields such as token_fcm, initialLoadresult, imageArray and
 * UserDataPreferance carry state between these steps and other classes.
 */
package com.Beltatix.ShivajiMaharajWallpaper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.Beltatix.ShivajiMaharajWallpaper.PopularMaratha.Popular_Maratha;
import com.Beltatix.ShivajiMaharajWallpaper.Que_Ans.Que_Ans_Activity;
import com.Beltatix.ShivajiMaharajWallpaper.Status_list.Staus_List;
import com.Beltatix.ShivajiMaharajWallpaper.Store_list.Store_List;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
import com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist.Wallpaper_Fragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {


    /**
     * Filled by jsonestract with the "url" of each imageArray entry; new URLs are appended and the
     * list is never cleared here, so repeated calls add duplicates.
     */
    List<String> img_url = new ArrayList<>();
    /**
     * Raw response body of PostInitialLoad; empty until that request finishes, and onCreate resets
     * it to "" when launched with the "friends" extra.
     */
    public static String initialLoadresult= "";

    String personName;
    String  personGivenName;
    String  personFamilyName;
    String  personEmail;
    String  personId;
    Uri personPhoto;

    /**
     * Request code linking startActivityForResult in signIn to the branch in onActivityResult;
     * both sides must use this same value.
     */
    private static final int RC_SIGN_IN = 2;

    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Assigned only in the instance ID completion callback in onCreate, so it is null until that
     * task succeeds; anything reading it earlier sees null.
     */
    public static String token_fcm;
    /**
     * Replaced by PostMethodToken or PostAddUser when the server reports message "ok", and read by
     * jsonestract; null until then.
     */
    public static JSONArray imageArray;


    private String TAG = "ccsignin";


    /**
     * Base URL taken from the system property "LinkURL" when set, otherwise the default; every
     * request appends a path such as "add_users" directly, so the value must end with "/".
     */
    public static String LinkURL= System.getProperty("LinkURL", "http://203.0.113.10:8888/");

    /**
     * Assigned in onCreate before any read or write; holds the profile fields and token saved
     * after sign-in.
     */
    public static PreferanceClass UserDataPreferance;
    public static JSONObject strategy_json;

    @Override
    protected void onStart() {
        super.onStart();
        // mAuth is assigned in onCreate, which always runs before onStart, so it is set here;
        // onStop removes the same listener so it is not kept across stops.
        mAuth.addAuthStateListener(mAuthListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
    }


    /**
     * Opens the Google account picker; the chosen account comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Checks only the locally cached account, with no network call, so a previously signed-in user
     * is not prompted again.
     */
    private boolean isSignedIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        return account != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Log.e("FCM_Pref"," 117   ");
            // getResult throws ApiException when sign-in was cancelled or failed, skipping the
            // Firebase step, the profile save and the server post together.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Firebase sign-in runs asynchronously; the profile saving below does not wait for
                // it and proceeds whether or not it succeeds.
                firebaseAuthWithGoogle(account);

                // Profile fields are read from the last signed-in account fetched again here; if
                // it is null nothing is saved or posted.
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                if (acct != null) {
                    Log.e("FCM_Photo","  Inside if  ");
                    personName = acct.getDisplayName();
                    personGivenName = acct.getGivenName();
                    personFamilyName = acct.getFamilyName();
                    personEmail = acct.getEmail();
                    personId = acct.getId();
                    personPhoto = acct.getPhotoUrl();

                    UserDataPreferance.saveData("personName", personName);
                    UserDataPreferance.saveData("personGivenName", personGivenName);
                    UserDataPreferance.saveData("personFamilyName", personFamilyName);
                    UserDataPreferance.saveData("personEmail", personEmail);
                    UserDataPreferance.saveData("personId", personId);
                    // String concatenation turns a null photo Uri or null token into the text
                    // "null" in preferences rather than an empty value.
                    UserDataPreferance.saveData("personPhoto", personPhoto + "");
                    UserDataPreferance.saveData("token_fcm", token_fcm+ "");

                    Log.e("FCM_Photo","  setting Done ");

                    Log.e("FCM_Photo","acct  personEmail  "+ personEmail);
                    Log.e("FCM_Photo","acct  personName  "+ personName);

                    Log.e("FCM_Photo","acct  token_fcm  "+ token_fcm);
                    // PostAddUser builds its form in field initializers, so the values captured
                    // are the person fields and token as they stand at this moment.
                    new PostAddUser().execute("");
                }else{
                    Log.e("FCM_Pref","  else else  ");
                }

            } catch (ApiException e) {
                Log.w("ccsignin", "Google sign in failed", e);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.getId());

        // The ID token exists because onCreate requested it with requestIdToken; the access token
        // argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInWithCredential:success");
                            // The returned user is not kept; the outcome is only logged.
                            mAuth.getCurrentUser();
                        } else {
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }

                    }
                });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        UserDataPreferance = PreferanceClass.getInstance(this);
        // The stored email is loaded first so PostInitialLoad, created later, can send it with the
        // token.
        personEmail = UserDataPreferance.getData("personEmail");

        try {
            Log.e("FCM_Engagement", "  start  " );
            // getExtras() is null for a plain launch, and the resulting exception lands in the
            // outer catch, so normal starts skip both extra branches and continue with setup.
            String Question = (String) getIntent().getExtras().get("Question");
            // A "Question" extra forwards the four answers, the correct answer and the question to
            // Que_Ans_Activity, while setup of this activity continues underneath.
            if (Question != null) {
                try {
                    String ans1 = (String) getIntent().getExtras().get("ans1");
                    String ans2 = (String) getIntent().getExtras().get("ans2");
                    String ans3 = (String) getIntent().getExtras().get("ans3");
                    String ans4 = (String) getIntent().getExtras().get("ans4");
                    String corrAns = (String) getIntent().getExtras().get("corrAns");

                    Intent intent = new Intent(this, Que_Ans_Activity.class);

                    intent.putExtra("ans1",ans1);
                    intent.putExtra("ans2",ans2);
                    intent.putExtra("ans3",ans3);
                    intent.putExtra("ans4",ans4);
                    intent.putExtra("corrAns",corrAns);
                    intent.putExtra("Question",Question);
                    startActivity(intent);
                }catch (Exception e){
                    Log.e("FCM_TEST", " Question Exception  " +e.getMessage());
                }

            }else{
                try {
                    // Without a question, a "URLLaunch" extra is opened in whatever app handles
                    // the view intent; any failure here is silently ignored.
                    String URLLaunch = (String) getIntent().getExtras().get("URLLaunch");
                    if (URLLaunch != null) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URLLaunch)));
                    }
                }catch (Exception e){
                }

            }
        }catch (Exception e){
            Log.e("FCM_TEST", " catch Exception  " +e.getMessage());
        }

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Must be set here, before onStart registers mAuthListener.
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // The current user is read but not stored; the listener does nothing else.
                firebaseAuth.getCurrentUser();
            }
        };

        // Requesting the ID token for the web client id is what gives firebaseAuthWithGoogle a
        // token to exchange; email is requested for the saved profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this,gso);
        // The token fetch is asynchronous; on failure the callback returns early, so neither the
        // initial load nor the sign-in prompt happens.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        token_fcm = task.getResult().getToken();
                        Log.i("FCM_bottom","347 PostInitialLoad ");
                        // Created only after token_fcm is assigned, so its form carries the token.
                        new PostInitialLoad().execute("");

                        if (!isSignedIn()) {
                            signIn();
                        }
                    }
                });
        try{
            // In both branches Wallpaper_Fragment is placed first; setSelectedItemId then behaves
            // like a tap on that item, so the notifications item can swap the frame to
            // Upload_Status through the listener.
            String friends = (String) getIntent().getExtras().get("friends");
            if(friends!=null){
                initialLoadresult= "";
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, Wallpaper_Fragment.newInstance());
                transaction.commit();
                Log.e("FCM_bottom","  Open Wallpaper from friends" );
                navigation.setSelectedItemId(R.id.navigation_notifications);
            }else{
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, Wallpaper_Fragment.newInstance());
                transaction.commit();
                Log.e("FCM_bottom","  Open Wallpaper Normal" );
                navigation.setSelectedItemId(R.id.navigation_home);
            }
        }catch (Exception e){
            // Reached when there are no extras at all, giving the same default as a normal launch:
            // wallpapers with home selected.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, Wallpaper_Fragment.newInstance());
            transaction.commit();
            Log.e("FCM_bottom","  Open Wallpaper Exception " );
            navigation.setSelectedItemId(R.id.navigation_home);
        }


        // Built but never sent
        OkHttpClient client_post = new OkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("email", "em")
                .build();
        Request request_post = new Request.Builder()
                .url(LinkURL+"two/get_image_url")
                .post(formBody)
                .build();


    }


    /**
     * Field initializers run when the task is constructed on the main thread, capturing
     * personEmail and token_fcm; the request posts them with offset "0" to "two/get_image_url",
     * and the body is stored in the static initialLoadresult.
     */
    public class PostInitialLoad extends AsyncTask<String, Void, String> {
        Response response;
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("personEmail", personEmail)
                .add("offset", "0")
                .add("tokenfcm", token_fcm);

        RequestBody formBody = formBuilder.build();
        String path = " ";
        File file = new File(path);


        Request request = new Request.Builder()
                .url(LinkURL+"two/get_image_url")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {
            try {
                response = client.newCall(request).execute();
                // On IOException this assignment is skipped and initialLoadresult keeps its
                // previous value.
                initialLoadresult = response.body().string();


                Log.e("FCM_bottom", "initialLoadresult  " + initialLoadresult);

            } catch (IOException e) {
                Log.i("FCM_bottom", "312 " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only logs; the response is left in initialLoadresult for other code to read.
            Log.i("FCM_bottom", "312 JSONObject ");


        }
    }


    /**
     * Posts the messaging token to "get_notification" and, on an "ok" reply, stores the returned
     * news array in imageArray.
     */
    private  class PostMethodToken extends AsyncTask<String, Void, String> {
        Response response;
        OkHttpClient client = new OkHttpClient();
        String result;


        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("token",token_fcm);

        RequestBody formBody = formBuilder.build();


        Request request = new Request.Builder()
                .url(LinkURL+"get_notification")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {
            try {
                response = client.newCall(request).execute();
                Log.e("img_token_fcm","307 "+response);
                // If the call throws, result stays null and parsing in onPostExecute fails into
                // one of its catch blocks.
                result = response.body().string();
                Log.e("img_token_fcm",result);

            } catch (IOException e) {
                Log.i("img_token_fcm","312"+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);



            try {
                JSONObject reader = new JSONObject(result);
                Log.e("img_token_fcm","500"+result);

                // Expects a body shaped like {"success":{"message":"OK","data":{"news":[...]}}};
                // lowercasing lets "OK" and "ok" both match, and any other message leaves
                // imageArray unchanged.
                String success_val = reader.getJSONObject("success").getString("message").toLowerCase();
                Log.e("img_token_fcm","ok zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
                if (success_val.equals("ok")) {
                    JSONObject five = reader.getJSONObject("success").getJSONObject("data");
                    Log.e("img_urlpost", "xxxxxxxxxxxxxxxxx");
                    imageArray = five.getJSONArray("news");

                }



            } catch (JSONException e) {
                Log.i("img_urlpost", " " +e.getMessage());
                Log.e("post_E_all", e.getMessage());
                e.printStackTrace();

            } catch (Exception ex){
                try {
                    Log.i("img_urlpost", " " + ex.getMessage());
                }catch (Exception ex2){

                }
            }


        }
    }



    /**
     * Maps each of the five menu ids to a fragment that replaces frame_layout; returning true
     * marks the item selected, while an unknown id returns false and leaves the selection as it
     * was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, Wallpaper_Fragment.newInstance());
                    transaction.commit();
                    return true;

                case R.id.navigation_dashboard:
                    FragmentTransaction transaction3 = getSupportFragmentManager().beginTransaction();
                    transaction3.replace(R.id.frame_layout, Staus_List.newInstance());
                    transaction3.commit();
                    return true;

                case R.id.navigation_notifications:
                    FragmentTransaction transaction4 = getSupportFragmentManager().beginTransaction();
                    transaction4.replace(R.id.frame_layout, Upload_Status.newInstance());
                    transaction4.commit();
                    return true;

                case R.id.navigation_store:
                    FragmentTransaction transaction5 = getSupportFragmentManager().beginTransaction();
                    transaction5.replace(R.id.frame_layout, Store_List.newInstance());
                    transaction5.commit();
                    return true;


                case R.id.navigation_winner:
                    FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                    transaction2.replace(R.id.frame_layout, Popular_Maratha.newInstance());
                    transaction2.commit();
                    return true;

            }
            return false;
        }
    };


    /**
     * Sends the signed-in profile and token to "add_users"; given name, name and token fall back
     * to "" when null, the photo goes through String.valueOf (null becomes "null"), and personId
     * and personEmail are passed as they are.
     */
    private  class PostAddUser extends AsyncTask<String, Void, String> {
        Response response;
        OkHttpClient client = new OkHttpClient();
        String result;


        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("personId", personId)
                .add("personEmail", personEmail)
                .add("personGivenName", personGivenName == null ? "" : personGivenName)
                .add("personName", personName == null ? "" : personName)
                .add("personPhoto", String.valueOf(personPhoto))
                .add("tokenfcm", token_fcm == null ? "" : token_fcm);




        RequestBody formBody = formBuilder.build();


        Request request = new Request.Builder()
                .url(LinkURL+"add_users")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {

            Log.e("FCM_Photo","  doInBackground    ");

            try {
                // Runs on a background thread; the task's fields were fixed when it was created in
                // onActivityResult.
                response = client.newCall(request).execute();

                Log.e("FCM_Photo","  personPhoto back  " + personPhoto);
                Log.e("PostAddUser","307 "+response);
                result = response.body().string();
                Log.e("PostAddUser",result);

            } catch (IOException e) {
                Log.i("FCM_Photo","312"+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);



            try {
                // Parsed the same way as in PostMethodToken: only a "success.message" of "ok"
                // replaces imageArray with "success.data.news".
                JSONObject reader = new JSONObject(result);
                String success_val = reader.getJSONObject("success").getString("message").toLowerCase();
                Log.e("PostAddUser","ok zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
                if (success_val.equals("ok")) {
                    JSONObject five = reader.getJSONObject("success").getJSONObject("data");
                    Log.e("img_urlpost", "xxxxxxxxxxxxxxxxx");
                    imageArray = five.getJSONArray("news");

                }



            } catch (JSONException e) {
                Log.i("img_urlpost", " " +e.getMessage());
                Log.e("post_E_all", e.getMessage());
                e.printStackTrace();

            } catch (Exception ex){
                try {
                    Log.i("img_urlpost", " " + ex.getMessage());
                }catch (Exception ex2){

                }
            }


        }
    }


    /**
     * Walks imageArray and appends each entry's "url" to img_url; every entry must have "h1",
     * "url" and "desc", since getString throws on a missing key. The first exception ends the
     * loop, keeping URLs already added: with three entries where the second lacks "desc", only the
     * first URL is added. A null imageArray ends it before any entry.
     */
    public void jsonestract(){


        JSONArray jsonArray = imageArray;

        try {
            Log.i("img_urlpost", "Inside Json Extract");


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject obj = jsonArray.getJSONObject(i);
                String h1_st = obj.getString("h1");
                String url_st = obj.getString("url");
                String desc_st = obj.getString("desc");

                img_url.add(url_st);

                Log.i("img_urlpost", url_st);


            }

        } catch (Exception e) {

            Log.i("img_urlpost", "238");

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a three-choice dialog; the activity stays open
        // unless Exit is chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("App कसा आहे ?");
        builder.setMessage("कृपया, आपला अनुभव आमच्याबरोबर शेयर करा");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();
                // Kills this app's own process, ending the whole app rather than just this
                // activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                finish();
            }
        });

        builder.setNegativeButton("Wait", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Wait only closes the dialog and stays in the app.
                dialog.dismiss();

            }
        });


        builder.setNeutralButton("Rate The App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tries the store app's market URI first; if no app handles it,
                // ActivityNotFoundException sends the user to the store's web page for the same
                // package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // These flags open the store in a separate task that is not kept in this app's
                // back history.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        builder.show();
    }


    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap; OK's handler is empty,
     * and the button press closes it.
     */
    private void showError() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Hurry!!!!!");
        builder.setMessage("खरीदें Amazon / Flipkart से भी कम क़ीमत में")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }
}
