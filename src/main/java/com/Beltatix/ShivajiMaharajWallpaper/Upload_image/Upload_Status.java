/*
 * Shows a paged feed of posts that it fetches from a server by form POST, and lets a signed-in
 * Google user start an image upload in another screen or send a short text post. onCreateView
 * reads the stored profile values, shows a loading dialog and starts PostMethod. That task either
 * takes the launch result cached in MainActivity or posts the current offset, then parses the JSON
 * into DataModel entries that it appends to the static data list, and rebuilds CustomAdapter while
 * keeping the scroll position. Reaching the bottom of the list moves the offset on by 20 and runs
 * PostMethod again. The static fields are shared with the static task and the static helpers, so
 * onCreateView must have run before any of them is used.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Upload_image;

import android.Manifest;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.PreferanceClass;
import com.Beltatix.ShivajiMaharajWallpaper.ProgressLoading.ViewDialog;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.Beltatix.ShivajiMaharajWallpaper.UploadImage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Most state is static so that the static nested PostMethod and the static helpers can reach it;
 * each onCreateView overwrites it with the new view, context and empty list.
 */
public class Upload_Status extends Fragment {

    /**
     * Holds the relative url of the last item PostMethod parsed; each DataModel built in the same
     * loop also gets it as a field.
     */
    public static String PostUrl;
    private static RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static RecyclerView recyclerView;
    /**
     * Backs the feed adapter: PostMethod appends each page to it, changeAdapter inserts at the
     * front, and onCreateView replaces it with an empty list.
     */
    private static ArrayList<DataModel> data;
    public static JSONArray newsFeedArray;
    AdView mAdView;

    /**
     * Request code that signIn and signInAdapter both use, and that onActivityResult matches
     * before it reads the Google account.
     */
    private static final int RC_SIGN_IN = 2;
    ImageView uploadimg,uploadtext;
    /**
     * Profile values loaded from MainActivity.UserDataPreferance in onCreateView; PostMethod and
     * PostUploadText read them when they are constructed, and personDp is " " until onCreateView
     * runs.
     */
    static String mnew_token,mpersonEmail,mpersonGivenName,mpersonId,personDp=" ";
    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    GoogleApiClient mGoogleApiClient;
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Activity captured in onCreateView; showMessage, isNetworkAvailable callers, signInAdapter
     * and requestStoragePermission depend on it, and the last two cast it to Activity.
     */
    public  static Context mcontext;
    private String TAG = "ccsignin";

    /**
     * Registers the Firebase listener; onStop removes it, so it is only attached while the
     * fragment is started, and mAuth is already set because onCreateView runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(mAuthListener);
    }

    public static Upload_Status newInstance() {
        return new Upload_Status();
    }

    static ViewDialog viewDialog;
    public static PreferanceClass UserDataPreferance;
    /**
     * Request code that onRequestPermissionsResult checks before it reports a denial.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * Filled by onActivityResult after a Google sign-in and read by PostAddUser at construction;
     * Postid is set in alertPopUp just before PostUploadText is created.
     */
    String Postid=" ",personId,personEmail,personGivenName,email,personName,personFamilyName,token_fcm;
    /**
     * Trimmed text from the post dialog; PostUploadText sends it as "desc" and then inserts it at
     * the top of the list.
     */
    public String setTextStatus;
    Uri personPhoto;
    static ProgressBar progressBar;
    /**
     * Offset sent to the server: 0 for the first page, 20 more for each later page, and pulled
     * back to the last held index when the feed ends.
     */
    static int getData;
    /** True while a next page is on its way, so the bottom of the list asks for it only once. */
    static boolean loading;
    /**
     * Builds the feed screen, wires the ad, the sign-in client and both upload buttons, starts the
     * first page load and adds the scroll listener that drives the later pages.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.status_layout, container, false);
        viewDialog = new ViewDialog(getActivity());

         mcontext=getActivity();
         mAuth = FirebaseAuth.getInstance();

        // The listener only reads the current user and takes no other action.
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                firebaseAuth.getCurrentUser();
            }
        };
        mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("add_mAdView", " onAdLoaded ");
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("add_mAdView", " onAdFailedToLoad " + errorCode);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                Log.e("add_mAdView", " onAdOpened ");
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                Log.e("add_mAdView", " onAdClicked ");
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("add_mAdView", " onAdLeftApplication ");
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e("add_mAdView", " onAdClosed ");
            }
        });

        // The ID token is requested because firebaseAuthWithGoogle passes acct.getIdToken() to
        // GoogleAuthProvider; without it the Firebase credential could not be built.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mcontext, gso);
        if(isSignedIn()){
            Log.e("FCM_Pref", " Signed IN "  );
        }else{
            Log.e("FCM_Pref", "  Not Signed  "  );
        }



        // These keys are the ones onActivityResult saves after a sign-in, so they hold the last
        // signed-in Google profile.
        token_fcm=MainActivity.UserDataPreferance.getData("token_fcm");
        mpersonEmail=MainActivity.UserDataPreferance.getData("personEmail");
        mpersonGivenName=MainActivity.UserDataPreferance.getData("personGivenName");
        mpersonId=MainActivity.UserDataPreferance.getData("personId");
        personDp=MainActivity.UserDataPreferance.getData("personPhoto");
        recyclerView = view.findViewById(R.id.status_recycler_view);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        data = new ArrayList<>();
        // A new view starts again from the first page.
        getData=0;
        email= PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("Name","");

        uploadimg=view.findViewById(R.id.uploadimg);
        progressBar=view.findViewById(R.id.bottomprogress);
        // A signed-in user goes to UploadImage with optionSend "sendimage"; otherwise Google
        // sign-in starts, and the user has to tap again once it finishes.
        uploadimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSignedIn()){
                    Intent sendimg=new Intent(getActivity(),UploadImage.class);
                    sendimg.putExtra("optionSend","sendimage");
                    startActivity(sendimg);
                    Log.e("FCM_Pref", " uploadtext"  );
                }else{
                    signIn();
                    Log.e("FCM_Pref", "  uploadtext  "  );
                }

            }
        });
        uploadtext=view.findViewById(R.id.uploadtext);
        // A signed-in user gets the text post dialog; otherwise Google sign-in starts instead.
        uploadtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSignedIn()){
                    alertPopUp();
                    Log.e("FCM_Pref", " uploadtext"  );
                }else{
                    signIn();
                    Log.e("FCM_Pref", "  uploadtext  "  );
                }


            }
        });
        // The dialog stays up until PostMethod.onPostExecute hides it, or until the catch below
        // hides it if the task cannot be started.
        viewDialog.showDialog();
        // The token held by MainActivity wins; the stored preference value is used only when that
        // one is null.
        mnew_token= MainActivity.token_fcm;
        Log.e("FCM_bottom","  mnew_token "+(mnew_token != null ? "set" : "null"));
        if(mnew_token==null){
            mnew_token=token_fcm;
        }
        // Only errors raised while starting the task land here; network and parse failures inside
        // PostMethod are handled in its own onPostExecute.
        try {
            new PostMethod().execute("");
            Log.e("FCM_bottom"," Exception 270 ");
        } catch(Exception e) {
            try{
                viewDialog.hideDialog();
            }catch(Exception b){
                Log.e("FCM_bottom"," Exception "+b.getMessage());
                b.printStackTrace();
            }

            e.printStackTrace();
            showMessage(getResources().getString(R.string.somethingwrong));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("FCM_state", " onScroll StateChanged "  );
                // Only logs the last fully visible position when it is a nonzero multiple of 5; it
                // triggers no loading.
                LinearLayoutManager mLayoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos1 = mLayoutManager1.findLastCompletelyVisibleItemPosition();
                if (pos1!=RecyclerView.NO_POSITION) {
                    if ((pos1 % 5 == 0) && pos1!=0) {
                        Log.e("FCM_state", " 10 th called dx = value of pos "+pos1 );
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) view.getLayoutManager();
                int pos = mLayoutManager.findLastCompletelyVisibleItemPosition();
                // A scroll of exactly one pixel only logs; page loading depends only on the bottom
                // check below.
                if(dy==1) {
                    if ((pos!=RecyclerView.NO_POSITION) && (pos % 5 == 0))
                        Log.e("FCM_bottom", " 5 th called dx = " + dx+" dy = "+dy+"value of pos" + pos);
                }
                // canScrollVertically with a positive value is false once the list cannot move
                // further down, and the loading flag keeps repeated scroll events from sending
                // more than one request per page.
                if (!view.canScrollVertically(130) && !loading) {

                    progressBar.setVisibility(View.VISIBLE);
                    loading=true;

                    // The offset has to be raised before the task is created, because PostMethod
                    // builds its form body in field initializers at construction; e.g. after the
                    // first page the next request sends 20.
                    getData=getData+20;
                    /* Load the next page once the bottom is reached */
                    new PostMethod().execute("");
                    view.stopScroll();
                    // Keeps the view at the end of the previous page, e.g. offset 20 scrolls to
                    // position 19, the last item of the first page.
                    mLayoutManager.scrollToPosition(getData-1);
                    Log.e("FCM_bottom", " Scroll reached end ");
                }
            }
        });

        return view;
    }


    /**
     * Launches Google sign-in from any activity context; because the activity starts it, the
     * result is delivered to that activity's onActivityResult and not to this fragment's.
     */
    public static void signInAdapter(Context mcontext) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        ((Activity) mcontext).startActivityForResult(signInIntent, RC_SIGN_IN);

        Log.e("FCM_Pref", "  Call Google " +RC_SIGN_IN+" " );
    }
    /**
     * Started from the fragment so the result comes back to this fragment's onActivityResult with
     * RC_SIGN_IN.
     */
    public  void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);

        Log.e("FCM_Pref", "  Call Google " +RC_SIGN_IN+" " );
    }
    /**
     * Looks only at the last Google account on the device and not at the Firebase auth state.
     */
    private boolean isSignedIn() {
        Log.e("FCM_Pref", "  isSignedIn?, 267 "+GoogleSignIn.getLastSignedInAccount(getActivity()) );
        return GoogleSignIn.getLastSignedInAccount(getActivity()) != null;
    }

    /**
     * Non-cancelable dialog: OK with trimmed text longer than 4 characters shows the loading
     * dialog and sends the post, e.g. "hello" (5) is sent while "hi" only shows the toast; Cancel
     * closes it.
     */
    private void alertPopUp() {
        LayoutInflater li = LayoutInflater.from(getContext());
        final View promptsView = li.inflate(R.layout.promptsxxx, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setView(promptsView);
        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.editic);
        ((ImageView) promptsView.findViewById(R.id.image)).setImageBitmap(icon);
        final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

        // set dialog message
        builder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        setTextStatus = userInput.getText().toString().trim();
                        if (setTextStatus != null) {
                            if (setTextStatus.length() > 4) {
                                viewDialog.showDialog();
                                long millis = System.currentTimeMillis();
                                String seconds= String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis));

                                // The post id is built from the personId saved by
                                // onActivityResult, so a sign-in must have been stored first.
                                Postid=MainActivity.UserDataPreferance.getData("personId");
                                // The post id is the part of personId before "@" plus "-" and the
                                // epoch seconds, e.g. "abc@x" at 1000 seconds gives "abc-1000".
                                // Each text post makes its own when it is sent.
                                Postid= Postid.split("@")[0]+"-"+seconds;
                                // Postid and setTextStatus are already set at this point, which
                                // matters because PostUploadText reads them into its form body
                                // when it is constructed.
                                new PostUploadText().execute("");
                            }else{
                                Toast.makeText(getActivity(), "Text Field Cannot Be Empty",Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });

        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Serializes the list to JSON with Gson and stores it under "task list" in the private "shared
     * preferences" file; loadData reads the same key.
     */
    private void saveData(ArrayList value) {
        Log.e("list_list", " saveData "  );
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();

        String json = gson.toJson(value);

        editor.putString("task list", json);
        editor.apply();
    }

    /**
     * A missing key yields a null string, Gson returns null for it, and the method then hands back
     * an empty list, so callers never receive null.
     */
    private ArrayList<DataModel> loadData() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("task list", null);
        Type type = new TypeToken<ArrayList<DataModel>>() {
        }.getType();
        ArrayList<DataModel> mainarraylist = gson.fromJson(json, type);
        if (mainarraylist == null) {

            mainarraylist = new ArrayList<>();
        }
        Log.e("list_list", " Length saved "+mainarraylist.size() );

        return mainarraylist;
    }


    /**
     * Replaces whatever message it is given with the check-internet text when there is no
     * connection, so offline failures all show the same hint; it needs mcontext from onCreateView.
     */
    public static void showMessage(String mmessage) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(mcontext);
        if(!isNetworkAvailable(mcontext)) {
            mmessage = mcontext.getResources().getString(R.string.checkinternet);
        }
        builder2.setMessage(mmessage);
        builder2.setCancelable(true);
        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        AlertDialog alert1 = builder2.create();
        alert1.show();
    }
    /**
     * Counts only an active network that reports itself connected; no active network at all gives
     * false.
     */
    public static boolean isNetworkAvailable(Context mcontext) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }



       /**
        * Inserts a placeholder DataModel at the front and notifies only that insertion, then
        * scrolls to the top; the adapter has to exist already, which means PostMethod must have
        * completed once.
        */
       public void changeAdapter(String txt_desc,String msg,String post_ids)
    {
        Log.e("ChangeAdap", "Call Adapter "+msg  );
        data.add(0,new DataModel(" ",txt_desc,msg,post_ids," ",0," "," "," "," "," "));


        adapter.notifyItemInserted(0);
        recyclerView.scrollToPosition(0);

    }


 /**
  * Returns at once if storage write permission is already granted; otherwise the request is made
  * through the activity with STORAGE_PERMISSION_CODE, and the rationale check's result is not
  * used.
  */
 public static void requestStoragePermission() {
     if (ContextCompat.checkSelfPermission(mcontext,
             Manifest.permission.WRITE_EXTERNAL_STORAGE)
             == PackageManager.PERMISSION_GRANTED) {
         //If the app already has the permission there is nothing to ask
         return;
     }

     //And finally ask for the permission
     ActivityCompat.shouldShowRequestPermissionRationale((Activity) mcontext,
             Manifest.permission.WRITE_EXTERNAL_STORAGE);

     ActivityCompat.requestPermissions((Activity) mcontext,
             new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
             STORAGE_PERMISSION_CODE);

 }

    /**
     * An empty grantResults array counts as a denial, as does a first result that is not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //Displaying a toast if permission is not granted
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For RC_SIGN_IN, getResult throws ApiException on a failed sign-in, which is only logged. On
     * success Firebase sign-in starts asynchronously, the profile is read from the last signed-in
     * account, saved to preferences, and then sent to the server through PostAddUser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Log.e("FCM_Pref", "  onActivityResult   "  );
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(mcontext);
                if (acct != null) {
                    Log.e("FCM_Photo", "  Inside if  "  );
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
                    MainActivity.UserDataPreferance.saveData("personPhoto", String.valueOf(personPhoto));
                    // String.valueOf on a null String gives "null", so a missing token is stored
                    // as that four-letter text.
                    MainActivity.UserDataPreferance.saveData("token_fcm", String.valueOf(token_fcm));
                    Log.e("FCM_Photo", "  setting Done "  );
                    Log.e("FCM_Photo", "acct "+ " personEmail  "+personEmail  );
                    Log.e("FCM_Photo", "acct "+ " personName  "+personName  );
                    Log.e("FCM_Photo", "acct "+ " token_fcm  "+(token_fcm != null ? "set" : "null")  );
                    // Created only after the profile fields are set, because PostAddUser builds
                    // its form body from them at construction.
                    new PostAddUser().execute("");
                }else{
                    Log.e("FCM_Pref", "  else else  "  );
                }
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("FCM_Pref", "Google sign in failed", e);
            }
        }else {
            Log.e("FCM_Pref", "  10 Thousand unit   "  );
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential; success or failure is only logged
     * and changes no state here.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("FCM_Pref", "firebaseAuthWithGoogle:" + acct.getId());


        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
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



    /**
     * Loads one feed page. The request is fixed at construction from mpersonEmail, getData and
     * mnew_token, and the offset is sent with a leading space, e.g. " 20". doInBackground fills
     * the result field, and onPostExecute parses it on the main thread into the shared list.
     */
    public static class PostMethod extends AsyncTask<String, Void, String> {
        String result;
        String filePath =" ";
        File sourceFile = new File(filePath);
        java.util.HashMap<String, String> mapping,giveName,likedPersonName,likedPersonId;

        Response response;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();

        RequestBody formBody = formBuilder
                .add("personEmail",  mpersonEmail)
                .add("offset", " "+ getData)
                .add("tokenfcm", mnew_token)
                .build();


        // Define the request
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL+"two/get_image_url")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {


            try {
                Log.e("FCM_bottom", "==== 308 " );

                // A cached launch response longer than 2 characters is used once and then replaced
                // by " ", whose length of 1 sends every later call to the network.
                if(MainActivity.initialLoadresult.length()>2){
                    result=MainActivity.initialLoadresult;
                    MainActivity.initialLoadresult=" ";
                    Log.e("FCM_bottom", " 123 " );
                }else{
                    Log.e("FCM_bottom", "call api since data didnt load on launch " + result );
                    response = client.newCall(request).execute();
                    // If the call fails with IOException, result stays null, the parse in
                    // onPostExecute then throws, and one of its catch blocks shows the generic
                    // error.
                    result=response.body().string();
                }

                Log.e("FCM_bottom", "======= ========== " +result );
            } catch(IOException ex)
            {

                Log.i("FCM_bottom", "312 " +ex.getMessage());
                ex.printStackTrace();

            }



            // The return value is always null; onPostExecute reads the result field instead of its
            // argument.
            return null;
        }


        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            String mmessage=null;
            // Cleared before any parsing, so even a failed page lets the next bottom scroll
            // request again.
            loading=false;
            try {
                try {
                  progressBar.setVisibility(View.INVISIBLE);
                  viewDialog.hideDialog();

                }catch(Exception b){}

                // The response must wrap everything in a "success" object; any other shape throws
                // and shows the generic error.
                JSONObject obj = new JSONObject(result).getJSONObject("success");
                try {
                    obj.getJSONArray("data");
                }catch(Exception l){ /* No "data" array: keep the offset at the current size */

                    // Without a "data" array the feed has ended: the offset is pulled back to the
                    // last index held, e.g. 40 loaded items give 39, and the list stays as it is.
                    getData= data.size()-1;
                    Log.e("check_if_data_null", " Size "+ data.size());
                    return;
                }
                // A missing "message" throws JSONException, which skips the rest of the page and
                // shows the error dialog.
                mmessage = obj.getString("message");


                giveName= new HashMap<>();
                mapping = null;
                String likedPosts=" ";
                String[] array=null;
                // Each pass overwrites likedPosts, so only the last entry's post_id string is
                // split on ";"; e.g. "p1;p2" gives keys p1 and p2. A missing "data_likes" leaves
                // mapping null.
                try {
                    JSONArray info = obj.getJSONArray("data_likes");
                    for (int j = 0; j < info.length(); j++) {
                        JSONObject people = info.getJSONObject(j);
                        String  postIds = people.getString("post_id");
                        likedPosts = postIds;
                    }

                    array = likedPosts.split(";");
                    Log.e("FCM_bottom", "size "+array.length);
                    mapping = new HashMap<>();
                    for (String data_l : array) {
                        System.out.println(data_l);
                        Log.e("img_snap", "size "+data_l);
                        mapping.put(data_l, data_l);
                    }

                }catch(Exception e){
                    Log.e("FCM_bottom", "======= ========== " +e.getMessage());
                }
                // Maps each liked post_id to the liker's personName and to the current user's
                // mpersonId; a missing "liked_user" leaves both maps empty.
                likedPersonName= new HashMap<>();
                likedPersonId= new HashMap<>();
                try {
                    JSONArray Namesinfo = obj.getJSONArray("liked_user");
                    for (int h = 0; h < Namesinfo.length(); h++) {
                        JSONObject people = Namesinfo.getJSONObject(h);

                        String  strId = people.getString("post_id");
                        String  strName = people.getString("personName");

                        likedPersonName.put(strId, strName);
                        likedPersonId.put(strId, mpersonId);
                    }



                }catch(Exception e){
                    Log.e("list_list", "ok "+e.getMessage() );
                }


                String givenName;
                // Maps each personId in "name_id" to its given name; a missing array leaves the
                // map empty.
                try {
                    JSONArray info2 = obj.getJSONArray("name_id");

                    for (int i = 0; i < info2.length(); i++) {
                        JSONObject people2 = info2.getJSONObject(i);
                        String  personId = people2.getString("personId");
                        givenName = people2.getString("personGivenName");
                        giveName.put(personId, givenName);
                        Log.e("img_snap", "personId  "+personId);

                    }



                }catch(Exception e){
                    Log.e("list_list", "======= ========== " +e.getMessage());
                }





                String msg_status=" ";
                Log.e("list_list", "msg msg - "+276+" ");
                // Every item needs url, desc_text, post_id, personGivenName, personPhoto and
                // tokenfcm; a missing key ends the loop at that item and keeps the items added
                // before it.
                JSONArray m_jArry = obj.getJSONArray("data");
                Log.e("check_if_data_null", " Array "+m_jArry.toString());
                try {
                    for (int i = 0; i < m_jArry.length(); i++) {
                        JSONObject jo_inside = m_jArry.getJSONObject(i);

                        msg_status =jo_inside.getString("url");
                        PostUrl=msg_status;
                        String txt_desc =jo_inside.getString("desc_text");
                        String  postId = jo_inside.getString("post_id");

                        String  personName = jo_inside.getString("personGivenName");
                        String  personPhoto = jo_inside.getString("personPhoto");
                        String  tokenfcm = jo_inside.getString("tokenfcm");


                        // Set to 1 only when mapping holds this post_id with a nonempty value; a
                        // null mapping or a missing id throws inside the try and leaves 0.
                        int likedornot=0;
                        try{
                            String likedPostId= mapping.get(postId);
                            if (likedPostId.length() > 0) {
                                likedornot=1;

                            }else{
                                likedornot=0;

                            }
                        }catch(Exception r){
                            Log.e("list_list", "Exception  flag   "+r.getMessage());
                            likedornot=0;
                        }

                        data.add(new DataModel(" ",txt_desc,MainActivity.LinkURL+msg_status, PostUrl,postId,likedornot,personPhoto,mpersonGivenName,mpersonId,personName,tokenfcm));

                    }
                }catch (Exception l){
                    Log.e("FCM_bottom", " Exception "+l.getMessage());
                }

                Log.e("FCM_bottom", " 425 new "+data.size());
                Log.e("list_list", " End ");
                // The adapter is rebuilt over the whole list; saving and restoring the layout
                // manager state keeps the user at the same place instead of jumping back to the
                // top.
                Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
                 adapter = new CustomAdapter(data,mpersonEmail,mcontext,mpersonId,mpersonGivenName);
                recyclerView.setAdapter(adapter);
                 recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);

                mmessage.toLowerCase();
            } catch (JSONException e)
            {
                Log.i("Popular_Maratha", "358");
                Log.e("FCM_bottom", "523 " +e.getMessage());
                showMessage(mcontext.getResources().getString(R.string.somethingwrong));
                e.printStackTrace();

            }
            catch (Exception e)
            {
                Log.e("FCM_bottom", "530 " +e.getMessage());
                showMessage(mcontext.getResources().getString(R.string.somethingwrong));
            } }
    }



    /**
     * Registers the signed-in user with the server. It is an inner class, so it reads the
     * fragment's profile fields at construction. A null given name or full name is sent as "",
     * while a null photo Uri goes through String.valueOf and is sent as "null".
     */
    private class PostAddUser extends AsyncTask<String, Void, String> {
        String result;
        Response response;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();

        RequestBody formBody = formBuilder.add("personId", personId)
                .add("personEmail", personEmail)
                .add("personGivenName", personGivenName == null ? "" : personGivenName)
                .add("personName", personName == null ? "" : personName)
                .add("personPhoto", String.valueOf(personPhoto))
                .add("tokenfcm", token_fcm)
                .build();


        // Define the request
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL+"add_users")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {


            try {
                Log.e("FCM_Photo", "  doInBackground    "  );

                response = client.newCall(request).execute();
                Log.e("FCM_Photo", "  personPhoto back  "+personPhoto  );
                Log.e("PostAddUser", "307 " + response);
                result=response.body().string();
                Log.e("PostAddUser",  result);
            } catch(IOException ex)
            {

                Log.i("FCM_Photo", "312"+ex.getMessage());
                ex.printStackTrace();

            }



            return null;
        }


        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            try {
                // The reply is only checked for success.message; any failure is logged and nothing
                // is shown to the user.
                JSONObject obj = new JSONObject(result).getJSONObject("success");
                obj.getString("message").toLowerCase();
                Log.e("PostAddUser", "ok zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
            } catch (JSONException e)
            {
                Log.i("img_urlpost", " " + e.getMessage());
                Log.e("post_E_all", e.getMessage());

                e.printStackTrace();

            }
            catch (Exception e)
            {
                try {
                    Log.i("img_urlpost", " " + e.getMessage());
                }catch (Exception r){}

            }
        }
    }



    /**
     * Sends a text post to upload_image with the post id, profile data and text, plus fixed
     * one-letter values for the file fields. On success it inserts the text at the top of the
     * feed.
     */
    private class PostUploadText extends AsyncTask<String, Void, String> {
        String result;
        Response response;
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();

        RequestBody formBody = formBuilder.add("post_id", Postid)
                .add("base64_file", "a")
                .add("personPhoto",  personDp)
                .add("personGivenName", mpersonGivenName)
                .add("token_fcm", token_fcm)
                .add("desc",setTextStatus)
                .add("imgFiles", "i")
                .build();


        // Define the request
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL+"upload_image")
                .post(formBody)
                .build();


        @Override
        protected String doInBackground(String... params) {


            try {
                try{
                   viewDialog.hideDialog();
                }catch(Exception a){}
                response = client.newCall(request).execute();
                Log.e("img_get_status", " --- "+ "307 ");
                result=response.body().string();
                Log.e("img_get_status", result);
            } catch(IOException ex)
            {

                Log.i("img_get_status", "312 "+ex.getMessage());
                ex.printStackTrace();

            }



            return null;
        }


        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            String mmessage=" ";
            try {

                // The post is inserted into the list as soon as the "success" object parses,
                // before "message" or "data" are read, so a later missing key still leaves the
                // post visible locally.
                JSONObject obj = new JSONObject(result).getJSONObject("success");
                changeAdapter(setTextStatus," "," ");
                mmessage = obj.getString("message");
                JSONArray data= obj.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jo_inside = data.getJSONObject(i);
                    String msg_status = jo_inside.getString("url");
                    Log.e("aa_get_status", "msg msg - "+ msg_status);
                }
                Log.e("img_get_status", "msg msg - "+ mmessage);

                Log.e("img_get_status", "ok ");
                // The message is compared case-insensitively, so "OK" and "ok" both match.
                if (mmessage.toLowerCase().equals("ok")) {

                    obj.getJSONObject("data");

                    Log.e("img_get_status", "267");

                }
            } catch (JSONException e) {
                Log.e("img_get_status", "1 "+ e.getMessage());

                e.printStackTrace();

            } catch (Exception e) {
                try {
                    Log.e("FCM_bottom", "2 " +e.getMessage());
                    showMessage(getResources().getString(R.string.somethingwrong));
                }catch (Exception r){}
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.e("img_cycle", "on_Pause " );
    }
    /**
     * Detaches the auth listener that onStart attached, so the two calls stay paired.
     */
    @Override
    public void onStop() {
        super.onStop();
        mAuth.removeAuthStateListener(mAuthListener);
        Log.e("img_cycle", "on_Stop " );
    }
    @Override
    public void onResume() {
        Log.e("img_cycle", "on_Resume " );

        super.onResume();
    }

}
