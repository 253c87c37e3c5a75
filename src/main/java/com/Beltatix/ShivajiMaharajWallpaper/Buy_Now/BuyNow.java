/*
 * Shows a price handed over by the calling screen, keeps it across recreation, and shows a
 * "Something Went Wrong" dialog on every creation and on each checkout tap. Only the dialog's OK
 * button closes it. Creation also checks for a cached Google sign-in. If there is one, the saved
 * email is logged as an analytics event; if not, the Google sign-in screen is started. The sign-in
 * result reaches onActivityResult, which trades the account's ID token for a Firebase sign-in and
 * saves the profile fields through MainActivity.UserDataPreferance. The Firebase auth listener
 * added in onCreate is removed in onDestroy.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Buy_Now;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class BuyNow extends AppCompatActivity {

    Button checkout;
    ImageView whatsapp_ms;
    TextView discountprice;



    GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult matches to pick out the sign-in result; CommentsActivity
     * uses 3 for its own.
     */
    private static final int RC_SIGN_IN=2;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Static, so all instances share it; each onCreate reassigns it before the analytics events
     * below use it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    FirebaseAuth mAuth;
    FirebaseAuth.AuthStateListener mAuthListener;
    private String TAG="ccsignin";
    /**
     * Nothing else in this class assigns it, so onActivityResult saves this single space under
     * "token_fcm".
     */
    String token_fcm=" ";
    /**
     * Filled only from the Google account in onActivityResult, then copied into the preferences.
     */
    String personName,personGivenName,personFamilyName,personEmail,personId; Uri personPhoto;


    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the TextView rather than the intent, so whatever onCreate displayed survives
        // recreation; a null price was shown as empty text and is saved as "".
        outState.putSerializable("DiscountPrice", discountprice.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAuth and mAuthListener are both set in onCreate, so this removal pairs with the single
        // add there.
        mAuth.removeAuthStateListener(mAuthListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_now);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(BuyNow.this);



        discountprice=findViewById(R.id.discountprice);
        checkout=findViewById(R.id.checkout);
        whatsapp_ms=findViewById(R.id.whatsapp_ms);

        whatsapp_ms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action given here is replaced by ACTION_VIEW on the next line, and
                // setPackage lets only that one app handle the link.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setAction(Intent.ACTION_VIEW);
                i.setPackage("com.whatsapp");
                i.setData(Uri.parse("https://api.whatsapp.com/send?phone=+910000000000"));
                // resolveActivity returns null when no installed activity matches, so the tap does
                // nothing instead of startActivity throwing ActivityNotFoundException.
                if (i.resolveActivity(getPackageManager()) != null)
                    startActivity(i);
            }
        });




        // First creation takes the price from the launching intent, and recreation takes it from
        // the saved state. Example: with no extras the value stays null, and setText(null) leaves
        // the view empty.
        String DiscountPrice = null;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                DiscountPrice= null;
            } else {
                // Bundle.getString gives null when the caller set no "DiscountPrice" extra.
                DiscountPrice= extras.getString("DiscountPrice");
            }
        } else {
            // onSaveInstanceState saved the shown price as a String under "DiscountPrice".
            DiscountPrice= (String) savedInstanceState.getSerializable("DiscountPrice");
        }

        discountprice.setText(DiscountPrice);



        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout leads only to the same dialog shown at creation; nothing else happens
                // on this tap.
                alert_error_network();
            }
        });





        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // The current user is fetched and dropped, so auth changes have no effect on this
                // screen.
                firebaseAuth.getCurrentUser();

            }
        };

        mAuth = FirebaseAuth.getInstance();
        mAuth.addAuthStateListener(mAuthListener);


        // requestIdToken makes the returned account carry the ID token that firebaseAuthWithGoogle
        // needs, and requestEmail makes getEmail return a value.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


        if (isSignedIn()) {
            // Reads the email saved by an earlier sign-in result; this class and CommentsActivity
            // both save "personEmail". The local variable hides the field of the same name.
            String  personEmail= MainActivity.UserDataPreferance.getData("personEmail");
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, personEmail);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            Log.e("FCM_Pref", " uploadtext" );}
        else {
            // Starts the sign-in screen without waiting; the account arrives later in
            // onActivityResult.
            signIn();
            Log.e("FCM_Pref", "  uploadtext  " );
        }
        // Runs on both branches and on every recreation, so the dialog appears each time the
        // screen is built.
        alert_error_network();
    }


    /**
     * setCancelable(false) stops back presses and outside taps from closing it. The empty OK
     * handler relies on the dialog dismissing itself after a button press.
     */
    private void alert_error_network(){
        final AlertDialog.Builder builder= new AlertDialog.Builder(BuyNow.this);

        // Set the alert dialog title
        builder.setTitle("Something Went Wrong");

        // Display a message with a single OK button that only closes the dialog
        builder.setMessage(getString(R.string.ordermessage))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {

                    }
                });

        // 	Create the alert dialog
        AlertDialog dialog = builder.create();
        // Finally, display the dialog
        dialog.show();
    }

    private void signIn(){
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
        Log.e("FCM_Pref", "  Call Google 2 " );

    }

    /**
     * Calls getLastSignedInAccount twice, once for the log and once for the result. A non-null
     * account means a Google sign-in is cached on the device.
     */
    private boolean isSignedIn() {

        Log.e("FCM_Pref","  isSignedIn?, 267 "+GoogleSignIn.getLastSignedInAccount(this));
        return GoogleSignIn.getLastSignedInAccount(this) != null;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled, which jumps
            // straight to the catch and skips every step below.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Runs asynchronously, so the profile below is saved whether or not the Firebase
                // sign-in later succeeds.
                firebaseAuthWithGoogle(account);

                // The profile is read from the cached last account rather than from the account
                // variable above.
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
                // Check for existing Google Sign In account, if the user is already signed in
                // the GoogleSignInAccount will be non-null.
                if(acct!=null){

                    Log.e("FCM_Photo","  Inside if  " );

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
                    // String.valueOf turns a missing photo URL into the text "null" rather than
                    // skipping the key.
                    MainActivity.UserDataPreferance.saveData("personPhoto",String.valueOf(personPhoto));
                    MainActivity.UserDataPreferance.saveData("token_fcm",String.valueOf(token_fcm));

                    Log.e("FCM_Photo","  setting Done " );

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, personEmail);
                    // Same event as the signed-in branch of onCreate, now with the freshly saved
                    // email.
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);



                }else {
                    Log.e("FCM_Pref", "  else else  " );
                }

            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        Log.d("FCM_Pref", "firebaseAuthWithGoogle:" + acct.getId());

        // The ID token is present only because the sign-in options requested it; the access-token
        // argument is left null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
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



}
