/*
 * Shows a feed of images fetched from the app's server and handles Google sign-in for the user.
 * When the view is created it shows a loading dialog and copies the stored user profile into
 * static fields. It then starts PostMethod, which posts the user's email to the
 * "get_proud_maratha" endpoint, turns the returned items into DataModel rows and puts a fresh
 * CustomAdapter on the RecyclerView. Sign-in goes through signIn or signInAdapter and comes back
 * in onActivityResult. That method stores the account's profile in
 * MainActivity.UserDataPreferance, signs in to Firebase and registers the user with PostAddUser. A
 * banner ad and a rewarded video ad are loaded alongside.
 */
package com.Beltatix.ShivajiMaharajWallpaper.PopularMaratha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.PreferanceClass;
import com.Beltatix.ShivajiMaharajWallpaper.ProgressLoading.ViewDialog;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the image feed; it is also the rewarded-video listener, though every reward
 * callback is empty.
 */
public class Popular_Maratha extends Fragment implements RewardedVideoAdListener {
    /**
     * Request code shared by signIn, signInAdapter and onActivityResult; a result only gets its
     * account read when this code comes back.
     */
    private static final int RC_SIGN_IN = 2;
    /**
     * Static so that the static PostMethod task can read the current user without a fragment
     * reference; filled from stored preferences in onCreateView before the task is created.
     */
    static String mpersonEmail, mpersonGivenName, mpersonId, mnew_token;
    static ProgressBar progressBar;
    static ViewDialog viewDialog;
    public static PreferanceClass UserDataPreferance;
    public static JSONArray newsFeedArray;
    /**
     * Reset to 0 in onStop.
     */
    static int getData;
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Starts as a single space and is overwritten from the stored "personPhoto" value in
     * onCreateView.
     */
    static String personDp = " ";
    public static Context mcontext;
    String Postid = " ";
    String token_fcm;
    String email;
    String personEmail, personId, personName, personGivenName, personFamilyName;
    Uri personPhoto;
    GoogleApiClient mGoogleApiClient;
    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    AdView mAdView;
    RewardedVideoAd mAd;
    private static final int STORAGE_PERMISSION_CODE = 123;
    private String TAG = "ccsignin";
    /**
     * The adapter, layout manager, row list and RecyclerView are static so
     * PostMethod.onPostExecute can rebuild the list; each onCreateView replaces all of them.
     */
    private static RecyclerView.Adapter adapter;
    private static RecyclerView.LayoutManager layoutManager;
    private static ArrayList<DataModel> data;
    private static RecyclerView recyclerView;

    public Popular_Maratha() {
    }

    /**
     * Adds the Firebase auth listener created in onCreateView. Because onCreateView runs before
     * onStart, mAuth and mAuthListener are already set; onStop removes the same listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    /**
     * Creates an instance with no arguments; every setting is read later in onCreateView.
     */
    public static Popular_Maratha newInstance() {
        Popular_Maratha fragment = new Popular_Maratha();
        return fragment;
    }

    /**
     * Does all of the setup, in this order: the loading dialog and context, the ads and the popup,
     * Firebase auth and the Google sign-in client, the profile copied from preferences, the list,
     * and then the feed request. The request must start after mpersonEmail is assigned, because
     * PostMethod reads that value in its field initialisers when it is constructed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popular_main, container, false);
        viewDialog = new ViewDialog(getActivity());
        mcontext = getActivity();
        // Loads the rewarded video right away, so a tap on the image below can only show it once
        // loading has finished.
        mAd = MobileAds.getRewardedVideoAdInstance(mcontext);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideo();
        alertPopUp();
        ImageView whatsapp_ms = view.findViewById(R.id.whatsapp_ms);
        whatsapp_ms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the ad has not loaded yet, the tap does nothing; there is no retry and no
                // message.
                if (mAd.isLoaded()) {
                    Log.e("img_mAd", " --- isLoaded ");
                    mAd.show();
                }
            }
        });
        // The listener below reads the current user but takes no action on a change; onStart
        // registers it.
        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
            }
        };
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Each banner event is only logged; a failed load leaves the banner empty and does not
        // affect the feed.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("add_mAdView", " onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("add_mAdView", " onAdFailedToLoad " + errorCode);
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
                Log.e("add_mAdView", " onAdLeftApplication ");            }

            @Override
            public void onAdClosed() {
                Log.e("add_mAdView", " onAdClosed ");
            }
        });
        // Asks for an ID token for the configured web client as well as the email;
        // firebaseAuthWithGoogle needs that token to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(mcontext, gso);
        // post id: user id prefix followed by the current time in seconds
        String inSeconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        // For example, a stored id of "abc@x" splits at "@" to "abc", so with 1234 seconds Postid
        // becomes "abc-1234". An id with no "@" is used whole.
        Postid = MainActivity.UserDataPreferance.getData("personId");
        String[] username = Postid.split("@");
        Postid = username[0] + "-" + inSeconds;
        // The stored token, used below as a fallback when MainActivity has no current token.
        token_fcm = MainActivity.UserDataPreferance.getData("token_fcm");
        mpersonEmail = MainActivity.UserDataPreferance.getData("personEmail");
        mpersonGivenName = MainActivity.UserDataPreferance.getData("personGivenName");
        mpersonId = MainActivity.UserDataPreferance.getData("personId");
        personDp = MainActivity.UserDataPreferance.getData("personPhoto");
        recyclerView = view.findViewById(R.id.status_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new empty list on each view creation, so rows from an earlier view are not carried
        // over.
        data = new ArrayList<DataModel>();
        email = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("Name", "");
        progressBar = view.findViewById(R.id.bottomprogress);
        // Shown before the request; PostMethod.onPostExecute hides it, and the catch below hides
        // it if the task could not be started.
        viewDialog.showDialog();
        // Prefers the token held by MainActivity and falls back to the stored one when it is null.
        mnew_token = MainActivity.token_fcm;
        if (mnew_token == null) {
            mnew_token = token_fcm;
        }
        try {
            Log.e("FCM_Proud", "  Start  OoooooMMMMMMmmmm ");
            // Runs in the background; the catch only covers failures that happen while starting
            // the task, because network and parse errors are handled inside PostMethod.
            new PostMethod().execute("");
        } catch (Exception e) {
            try {
                viewDialog.hideDialog();
            } catch (Exception ex) {
                Log.e("FCM_bottom", " Exception " + ex.getMessage());
                ex.printStackTrace();
            }
            e.printStackTrace();
            showMessage(getResources().getString(R.string.somethingwrong));
        }
        // Both callbacks only log; they load no further data.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("FCM_state", " onScroll StateChanged ");
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // Logs when the last fully visible row is a nonzero multiple of 5, for example
                    // position 10, but not 0 or 7.
                    if (pos % 5 == 0 && pos != 0) {
                        Log.e("FCM_state", " 10 th called dx = value of pos " + pos);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Only a scroll of exactly one pixel downward reaches the position check.
                if (dy == 1) {
                    if (pos != RecyclerView.NO_POSITION) {
                        if (pos % 5 == 0) {
                            Log.e("FCM_bottom", " 5 th called dx = " + dx + " dy = " + dy + "value of pos" + pos);
                        }
                    }
                }
            }
        });
        return view;
    }

    /**
     * Static entry point for code that holds only a Context. The context must be an Activity
     * because of the cast. Since the activity starts the intent, the result goes to that
     * activity's onActivityResult and not to this fragment's. mGoogleSignInClient must already be
     * set by an earlier onCreateView.
     */
    public static void signInAdapter(Context cc) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity) (cc)).startActivityForResult(signInIntent, RC_SIGN_IN);
        Log.e("FCM_Pref", "  Call Google 2 ");
    }
    /**
     * Starts an asynchronous load; when it finishes, mAd.isLoaded() returns true and a tap on the
     * image can show the ad.
     */
    private void loadRewardedVideo() {
        mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }
    /**
     * Started through the fragment, so the result returns to this fragment's onActivityResult with
     * RC_SIGN_IN.
     */
    public void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        this.startActivityForResult(signInIntent, RC_SIGN_IN);
        Log.e("FCM_Pref", "  Call Google 2 ");
    }

    /**
     * True when Google Sign-In has a cached account for this activity; the lookup runs twice, once
     * for the log and once for the result.
     */
    private boolean isSignedIn() {
        Log.e("FCM_Pref", "  isSignedIn?, 267 "
                + GoogleSignIn.getLastSignedInAccount(getActivity()));
        return GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
    }

    /**
     * Shows a dialog that cannot be cancelled and holds an image loaded with Glide. Only the OK
     * button closes it, because an AlertDialog button dismisses the dialog after its empty handler
     * runs.
     */
    private void alertPopUp() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.proudwinnner, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(mView);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.editic);
        ImageView image = mView.findViewById(R.id.image);
        Glide.with(getActivity()).load(R.drawable.winn).into(image);
        final EditText userInput = mView.findViewById(R.id.editTextDialogUserInput);
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Serialises the list to JSON with Gson and stores it under "task list" in the private "shared
     * preferences" file; apply writes it in the background.
     */
    private void saveData(ArrayList list) {
        Log.e("list_list", " saveData ");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString("task list", json);
        editor.apply();
    }

    /**
     * Static so PostMethod can call it through mcontext. With no network connection, the
     * check-internet text replaces the given title, so the user sees the likely cause rather than
     * a generic error.
     */
    public static void showMessage(String title) {
        if (!isNetworkAvailable(mcontext)) {
            title = mcontext.getResources().getString(R.string.checkinternet);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
        alertDialogBuilder.setMessage(title);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog ad = alertDialogBuilder.create();
        ad.show();
    }

    /**
     * True only when there is an active network and it reports itself connected; no active network
     * counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Only STORAGE_PERMISSION_CODE is handled. An empty result array, which Android delivers when
     * the request is interrupted, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the feed for the current user. The client, form and request are all built in field
     * initialisers, so they capture mpersonEmail as it stands when the task is constructed.
     */
    public static class PostMethod extends AsyncTask<String, Void, String> {
        String result;
        OkHttpClient client = new OkHttpClient();
        String path = " ";
        String filePath = path;
        /**
         * The form carries one field, personEmail, taken from the static copy of the stored email.
         */
        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("personEmail", mpersonEmail);
        RequestBody formBody = formBuilder.build();
        File file = new File(filePath);
        /**
         * The endpoint name is appended directly to MainActivity.LinkURL and sent as a POST.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "get_proud_maratha")
                .post(formBody)
                .build();
        Response response;

        @Override
        protected String doInBackground(String... urls) {
            try {
                // Blocking call made on the background thread. On an IOException the failure is
                // logged and result stays unset, so onPostExecute fails to parse it and shows the
                // error dialog.
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("FCM_Proud", "======= ========== " + result);
            } catch (IOException e) {
                Log.i("FCM_Proud", "312 " + e.getMessage());
                e.printStackTrace();
            }
            // Always returns null; the body reaches onPostExecute through the result field and not
            // through the parameter.
            return null;
        }

        /**
         * Runs on the main thread. It hides the loaders, parses result, adds a row for each item
         * to the static data list and replaces the adapter. Any exception ends in one of the two
         * outer catches, which both show the generic error message.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                Log.e("FCM_Proud", " 505 check ");
                // Errors from hiding the loaders are swallowed so that the list is still built.
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                    viewDialog.hideDialog();
                } catch (Exception e) {
                }
                // The expected shape is an object whose "success" object holds a "data" array of
                // items, each with "url", "personPhoto" and "personGivenName".
                JSONObject jsonObject = new JSONObject(result);
                JSONObject object = jsonObject.getJSONObject("success");
                Log.e("FCM_Proud", " before check ");
                JSONArray array = object.getJSONArray("data");
                Log.e("FCM_Proud", " Array " + array);
                try {
                    // A failure in any item stops the loop but keeps the rows already added. For
                    // example, if the third item has no "url", the first two are still shown.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject singleOBJ = array.getJSONObject(i);
                        String imgurl = singleOBJ.getString("url");
                        String personPhoto = singleOBJ.getString("personPhoto");
                        String personGivenName = singleOBJ.getString("personGivenName");
                        // The image URL and the poster's photo are each passed twice. They are
                        // followed by the signed-in user's given name and id, then the poster's
                        // given name.
                        data.add(new DataModel(" "," ", imgurl, imgurl, personPhoto, personPhoto,
                                mpersonGivenName, mpersonId, personGivenName));
                    }
                } catch (Exception e) {
                    Log.e("FCM_Proud", " Exception " + e.getMessage());
                }
                Log.e("FCM_Proud", " 425 new " + data.size());
                Log.e("list_list", " End ");
                // keep the scroll position while the adapter is replaced
                Parcelable recyclerViewState;
                recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                adapter = new CustomAdapter(data, mcontext, mpersonId, mpersonGivenName);
                recyclerView.setAdapter(adapter);
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } catch (JSONException e) {
                Log.i("Popular_Maratha", "358");
                Log.e("FCM_Proud", "523 " + e.getMessage());
                showMessage(mcontext.getResources().getString(R.string.somethingwrong));
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("FCM_Proud", "530 " + e.getMessage());
                showMessage(mcontext.getResources().getString(R.string.somethingwrong));
            }
        }
    }
    /**
     * Handles only RC_SIGN_IN results. It reads the account from the returned intent, starts the
     * Firebase sign-in, stores the profile in preferences and then registers the user with the
     * server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Log.e("FCM_Pref", "  onActivityResult   ");
            // The task is already complete here, so getResult either returns the account or throws
            // ApiException, for example when the user cancels; the exception is only logged.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The Firebase sign-in is asynchronous, so the profile saving below does not wait
                // for it to finish.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
                // The profile is read from the cached last signed-in account rather than from the
                // account returned above; if there is none, nothing is saved and the user is not
                // registered.
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(mcontext);
                if (acct != null) {
                    Log.e("FCM_Photo", "  Inside if  ");
                    personName = acct.getDisplayName();
                    personGivenName = acct.getGivenName();
                    personFamilyName = acct.getFamilyName();
                    personEmail = acct.getEmail();
                    personId = acct.getId();
                    personPhoto = acct.getPhotoUrl();
                    MainActivity.UserDataPreferance.saveData("personName", personName);
                    MainActivity.UserDataPreferance.saveData("personGivenName", personGivenName);
                    MainActivity.UserDataPreferance.saveData("personFamilyName", personFamilyName);
                    MainActivity.UserDataPreferance.saveData("personEmail", personEmail);
                    MainActivity.UserDataPreferance.saveData("personId", personId);
                    // String.valueOf turns a missing photo or token into the text "null", so the
                    // stored value is never null.
                    MainActivity.UserDataPreferance.saveData("personPhoto", String.valueOf(personPhoto));
                    MainActivity.UserDataPreferance.saveData("token_fcm", String.valueOf(token_fcm));
                    Log.e("FCM_Photo", "  setting Done ");
                    Log.e("FCM_Photo", "acct  personEmail  " + personEmail);
                    Log.e("FCM_Photo", "acct  personName  " + personName);
                    Log.e("FCM_Photo", "acct  token_fcm  " + token_fcm);
                    // Must come after the profile fields are assigned, because PostAddUser builds
                    // its form from them when it is constructed.
                    new PostAddUser().execute("");
                } else {
                    Log.e("FCM_Pref", "  else else  ");
                }
            } catch (ApiException e) {
                Log.w("FCM_Pref", "Google sign in failed", e);
            }
        } else {
            Log.e("FCM_Pref", "  10 Thousand unit   ");
        }
    }

    /**
     * Registers the signed-in user with the server. It is an inner class, so it reads the
     * fragment's profile fields and token, capturing them when the task is constructed.
     */
    private class PostAddUser extends AsyncTask<String, Void, String> {
        String result;
        OkHttpClient client = new OkHttpClient();
        /**
         * A missing given name or full name is sent as an empty string, and the photo Uri is sent
         * as its text form.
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
         * Posts to the "add_users" endpoint under the same base URL as the feed request.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "add_users")
                .post(formBody)
                .build();

        Response response;
        @Override
        protected String doInBackground(String... urls) {
            Log.e("FCM_Photo", "  doInBackground    ");
            try {
                // On an IOException the failure is logged and result stays unset; onPostExecute
                // then only logs the parse failure.
                response = client.newCall(request).execute();
                Log.e("FCM_Photo", "  personPhoto back  " + personPhoto);
                Log.e("PostAddUser", "307 " + response);
                result = response.body().string();
                Log.e("PostAddUser", result);
            } catch (IOException e) {
                Log.i("FCM_Photo", "312" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Reads success.message from the reply and lowercases it, but only logs; a malformed or
         * missing reply is logged and never shown to the user.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject object = jsonObject.getJSONObject("success");
                String enrty_done = object.getString("message");
                String newenrty_done = enrty_done.toLowerCase();
                Log.e("PostAddUser", "ok zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
            } catch (JSONException e) {
                Log.i("img_urlpost", " " + e.getMessage());
                Log.e("post_E_all", e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                try {
                    Log.i("img_urlpost", " " + e.getMessage());
                } catch (Exception es) {
                }
            }
        }
    }

    /**
     * Swaps the Google ID token for a Firebase credential and signs in with it. The outcome is
     * only logged, and nothing else waits for it.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("FCM_Pref", "firebaseAuthWithGoogle:" + acct.getId());
        // Only the ID token is passed; the access token is null, so the ID token requested in
        // onCreateView is required here.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Binding the listener to the activity means it is removed when that activity stops, so a
        // late result is not delivered to a stopped screen.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("FCM_Pref", "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                        } else {
                            Log.w("FCM_Pref", "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("img_cycle", "on_Pause ");
    }

    /**
     * Removes the auth listener added in onStart, so each start and stop adds and removes it once,
     * and resets getData.
     */
    @Override
    public void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
        getData = 0;
        Log.e("img_cycle", "on_Stop ");
    }

    @Override
    public void onResume() {
        Log.e("img_cycle", "on_Resume ");
        super.onResume();
    }

    /**
     * All rewarded-video callbacks are empty, so completing or closing the ad grants nothing and
     * triggers no reload.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
    @Override
    public void onRewardedVideoAdClosed() {
    }
    @Override
    public void onRewardedVideoAdLoaded() {
    }
    @Override
    public void onRewardedVideoAdOpened() {
    }
    @Override
    public void onRewardedVideoStarted() {

    }
    @Override
    public void onRewardedVideoCompleted() {

    }
}
