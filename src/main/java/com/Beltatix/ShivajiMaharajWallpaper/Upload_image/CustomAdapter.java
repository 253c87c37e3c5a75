/*
 * Shows each DataModel as a feed card with the poster's photo and name, an optional image, a
 * description, a like count with liker names, and share, download, open and like buttons. Each
 * bind attaches a Firebase Realtime Database listener on "Post_id/<post id>" that keeps the like
 * count and names current, and first removes any listener the recycled holder already had. The
 * like button adds or removes the child keyed by the row's person id under that node, and the
 * first like on a binding starts PostMethod, which sends a form post to MainActivity.LinkURL +
 * "users_like". Background work runs in AsyncTasks: DownloadImage saves the image to external
 * storage while a progress dialog shows, and the Post* tasks send OkHttp form posts. Several
 * adapter fields are shared by every row and are read by a task's field initializers when it is
 * constructed, so they must be set before the task object is created.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Upload_image;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.Comments.CommentsActivity;
import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Stored by reference from the constructor; getItemCount, every bind and every click handler
     * read rows from it by position.
     */
    private ArrayList<DataModel> dataSet;
    ImageView share_app;
    String personEmail;

    /**
     * Set by the like click to the row's post id, and read into PostMethod's form body when that
     * task is constructed.
     */
    String temp_Post_id=" ";
    String insert_flag="0";
    /**
     * Set in the like click just before PostMethod is created, which sends it under the form key
     * "TokenNofi".
     */
    String TokenNofi="";
    String TempPostId_=" ";
    int REQUEST_SET_LIVE_WALLPAPER = 101;
    /**
     * One field for the whole adapter. Each onCreateViewHolder replaces it with a new ad, so the
     * download handlers of all rows use the one created most recently.
     */
    InterstitialAd mInterstitialAd;

    String flag_un_like="0";
    String users_like_str="";
    /**
     * Stays null if getInstance throws, because the constructor only logs the exception.
     */
    FirebaseDatabase database;
    DatabaseReference myRef;
    Context context;

    /**
     * personGivenName, PostUrl and persondpProud are copied from the clicked row by the like
     * handler, and PostTopMarath's form body reads them.
     */
    String personGivenName;
    String mpersonGivenName;
    String persondp;
    String persondpProud;
    String PostUrl;
    /**
     * The id passed to the constructor. The like click compares it with the row's person id, and
     * the result only decides which log line is written.
     */
    String mpersonId;


    /**
     * Set by the like click to the row's post id, and read as PostDelete's only form field.
     */
    String TempPostId_to_Delete=" ";

    /**
     * Caches the views of the wallpaper_adapter layout. likeRef and likeListener record the
     * database listener attached by the last bind so that a later bind can detach it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewVersion;
        TextView textname;
        ImageView imageViewIcon;
        TextView setwallpaper;
        ImageView imgdp;
        View divider_id;
        ImageView like_img;
        ImageView comment_call;
        ImageView download_image;
        TextView textlike;
        TextView userlike;

        ImageView share_app;
        /**
         * Both are null until the first bind and are assigned together, so a removal always uses
         * the reference the listener was added to.
         */
        DatabaseReference likeRef;
        ValueEventListener likeListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imgdp=  itemView.findViewById(R.id.imgdp);
            this.textname = itemView.findViewById(R.id.textname);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.setwallpaper= itemView.findViewById(R.id.setwallpaper);
            this.divider_id=itemView.findViewById(R.id.divider_id);
            this.like_img=itemView.findViewById(R.id.like_img);
            this.comment_call=itemView.findViewById(R.id.comment_call);
            this.download_image=itemView.findViewById(R.id.download_image);
            this.textlike=itemView.findViewById(R.id.textlike);
            this.userlike=itemView.findViewById(R.id.userlike);
            this.share_app=itemView.findViewById(R.id.share_app);

        }
    }

    /**
     * Stores the list, email, context and person id, and gets the Firebase database instance. A
     * failure there is logged and not rethrown.
     */
    public CustomAdapter(ArrayList<DataModel>data,String email,Context context,String personId,String personGivenName  ) {
        this.dataSet = data;
        this.personEmail=email;
        this.context=context;
        this.mpersonId=personId;
        try {
            database = FirebaseDatabase.getInstance();
            Log.e("dataSet_database   "," setValue ");
        }catch(Exception e){
            Log.e("dataSet_database   ",e.getMessage());
        }


    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches the view itself.
     * Each call also initializes Mobile Ads and replaces the shared interstitial with a newly
     * created, loading ad.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_adapter, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);


        MobileAds.initialize(this.context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        this.mInterstitialAd = new InterstitialAd(this.context);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading is asynchronous. isLoaded in the download handler stays false until this request
        // completes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_1456","onAdClosed 1");
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_1456","onAdFailedToLoad 2");
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



        // setAdListener keeps a single listener, so this one is in effect when the method returns:
        // it logs each ad event and reloads after close.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("img_urlpost_1456","onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("img_urlpost_1456","onAdFailedToLoad errorCode "+errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("img_urlpost_1456","onAdOpened 3");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.e("img_urlpost_1456","onAdClicked 4");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("img_urlpost_1456","onAdLeftApplication 5");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Log.e("img_urlpost_1456","onAdClosed 6");
                // A shown interstitial cannot be shown again, and the download handler only shows
                // an ad when isLoaded is true, so a fresh ad is requested here.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });




        return myViewHolder;
    }

    /**
     * Every listener created here captures listPosition, so the clicks and the database callback
     * keep addressing the row that was bound at this time.
     */
    @Override
    public void onBindViewHolder(final CustomAdapter.MyViewHolder holder, final int listPosition) {

        ImageView imageViewIcon = holder.imageViewIcon;
        ImageView imgdp = holder.imgdp;
        TextView textname = holder.textname;
        TextView setwallpaper = holder.setwallpaper;

        View divider_id=holder.divider_id;
        ImageView like_img=holder.like_img;
        ImageView comment_call=holder.comment_call;
        ImageView download_image=holder.download_image;
        TextView textlike= holder.textlike;
        TextView userlike= holder.userlike;
        // Both collections are created anew for each bind and captured by the like handler. They
        // persist across clicks on this binding and reset when the holder is bound again.
        HashMap<String, String> temp_add_remove_user = new HashMap<String, String>();
        ArrayList<String> controlLikes= new ArrayList<String>();

        ImageView share_app = holder.share_app;


        // A recycled holder may still show the liked icon from another row, so the icon is reset
        // here. The database callback switches it to liked when it finds a match.
        like_img.setImageResource(R.drawable.like);



        Log.e("onDataChange_K","Post  "+dataSet.get(listPosition).getPost_id());


        // myRef is one field shared by all rows; it keeps only the reference from the latest bind
        // or like click. The holder keeps its own listener, which a new bind replaces.
        myRef = database.getReference("Post_id/"+dataSet.get(listPosition).getPost_id());

        Log.e("onDataChange_K","Post  "+dataSet.get(listPosition).getPost_id());
        try{
            // Without this removal, the old listener would keep writing another post's like count
            // and names into these recycled views.
            if (holder.likeListener != null) {
                holder.likeRef.removeEventListener(holder.likeListener);
            }
            holder.likeRef = myRef;
            // Children of the post node are the users who liked it
            holder.likeListener = myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String value = "";
                    int check=0;
                    Iterator<DataSnapshot> iter = dataSnapshot.getChildren().iterator();
                    while (iter.hasNext()) {
                        DataSnapshot snapshot_child = iter.next();
                        // Child keys are the person ids written by the like click, so a child
                        // equal to this row's person id means this row's user has liked the post.
                        if( snapshot_child.getKey().equals(dataSet.get(listPosition).getPerson_id())){
                            like_img.setImageResource(R.drawable.liked);
                        }

                        check=1+check;
                        // Each child's value is the given name stored on like. Two likers named A
                        // and B give "A, B, ", with the trailing separator kept.
                        value = value +  snapshot_child.getValue() + ", "; // for getting string value
                        Log.e("onDataChange_K","Value "+snapshot_child.getValue());
                    }
                    Log.e("onDataChange_K","---------------------");
                    userlike.setText(value);

                    // Examples: no children gives "Like", one child gives "1 Like", three children
                    // give "3 Likes".
                    if(check==0){
                        textlike.setText("Like");
                    }else if(check==1){
                        textlike.setText(check+ " Like");
                    }else{
                        textlike.setText(check+ " Likes");
                    }


                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Log.e("onDataChange","onCancelled ");
                }
            });
        }catch(Exception e){
            Log.e("onDataChange","Exception "+e.getMessage());
            e.printStackTrace();
        }


        // Sends a fixed plain-text message through the system share chooser. The message does not
        // depend on the row.
        share_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check this out :   https://play.google.com/store/apps/details?id=com.Beltatix.ShivajiMaharajWallpaperj");
                sendIntent.setType("text/plain");
                context.startActivity(sendIntent);
            }
        });



        download_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without the storage permission, the handler only asks for it through
                // Upload_Status and downloads nothing, so the user has to tap again after granting
                // it.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Upload_Status.requestStoragePermission();
                }else{
                    // An AsyncTask can be executed only once, so each tap creates a new
                    // DownloadImage, and with it a new progress dialog tied to the adapter's
                    // context.
                    CustomAdapter.DownloadImage downloadImage = new CustomAdapter.DownloadImage();
                    downloadImage.execute(dataSet.get(listPosition).getImage());
                    // An ad loaded earlier is shown; otherwise one is loaded for the next tap.
                    if (mInterstitialAd.isLoaded()) {
                        Log.e("img_urlpost_1456","105 isLoaded ");
                        mInterstitialAd.show();
                    } else {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        });

        // The description text, the image and the comment icon all open CommentsActivity with the
        // same four extras taken from this row.
        setwallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("postImage",dataSet.get(listPosition).getImage());
                intent.putExtra("TempUrl",dataSet.get(listPosition).getTempUrl());
                intent.putExtra("TempDesc",dataSet.get(listPosition).getDesc());
                intent.putExtra("TempPost_id",dataSet.get(listPosition).getPost_id());
                context.startActivity(intent);
            }
        });

        imageViewIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("postImage",dataSet.get(listPosition).getImage());
                intent.putExtra("TempUrl",dataSet.get(listPosition).getTempUrl());
                intent.putExtra("TempDesc",dataSet.get(listPosition).getDesc());
                intent.putExtra("TempPost_id",dataSet.get(listPosition).getPost_id());
                context.startActivity(intent);
            }
        });

        comment_call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("postImage",dataSet.get(listPosition).getImage());
                intent.putExtra("TempUrl",dataSet.get(listPosition).getTempUrl());
                intent.putExtra("TempDesc",dataSet.get(listPosition).getDesc());
                intent.putExtra("TempPost_id",dataSet.get(listPosition).getPost_id());
                context.startActivity(intent);
            }
        });




        // Copies the row's image, poster name and photo into shared fields before checking
        // sign-in, so those fields change even when the user is not signed in.
        like_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                PostUrl=dataSet.get(listPosition).getImage();
                personGivenName=dataSet.get(listPosition).getPersonpost();
                persondpProud=dataSet.get(listPosition).getPersonPhoto();

                boolean signedInAdapter = isSignedInAdapter();
                // When no Google account is signed in, the sign-in flow starts instead and the
                // like state is left unchanged.
                if(signedInAdapter==false){
                    Upload_Status.signInAdapter(context);
                }else{



                    Log.e("FCM_Pref","  Call signIn from  Upload_Status ");
                    flag_un_like="1";
                    temp_Post_id=" ";

                    temp_Post_id=dataSet.get(listPosition).getPost_id();

                    TempPostId_to_Delete=temp_Post_id;

                    // Toggle the like: remove the user's entry or add it under the post node
                    if(dataSet.get(listPosition).getFlaglike() ==1){
                        dataSet.get(listPosition).setFlaglike(0);
                        like_img.setImageResource(R.drawable.like);
                        temp_add_remove_user.remove(dataSet.get(listPosition).getPost_id());
                        myRef = database.getReference("Post_id/"+ dataSet.get(listPosition).getPost_id());
                        // Removing the child fires the value listener attached in bind, which
                        // recounts the likes and rebuilds the names for this row.
                        myRef.child(dataSet.get(listPosition).getPerson_id()).removeValue();
                        insert_flag="0";

                        Log.e("onDataChange_K","Dont call Post "+dataSet.get(listPosition).getPost_id());
                    }else {
                        // The model's Flaglike records the toggle, so the next click on this row
                        // takes the other branch until the model is replaced.
                        dataSet.get(listPosition).setFlaglike(1);

                        like_img.setImageResource(R.drawable.liked);
                        myRef = database.getReference("Post_id/"+ dataSet.get(listPosition).getPost_id());
                        // The key is the row's person id and the value is its given name. The
                        // listener matches that key for the icon and lists that value in the
                        // names.
                        myRef.child(dataSet.get(listPosition).getPerson_id()).setValue(dataSet.get(listPosition).getPersonGivenName());

                        Log.e("onDataChange_K","call post "+dataSet.get(listPosition).getPost_id());
                        insert_flag="1";
                        Log.e("onDataChange_K","Name  "+dataSet.get(listPosition).getPersonGivenName());
                        temp_add_remove_user.put(dataSet.get(listPosition).getPost_id(),dataSet.get(listPosition).getPost_id());

                        // Only the first like on this binding sends a notification request
                        if(controlLikes.size()==0){
                            // The post's token and the liker's given name are read here, before
                            // PostMethod captures them.
                            TokenNofi=dataSet.get(listPosition).getTokenfcm();
                            mpersonGivenName=dataSet.get(listPosition).getPersonGivenName();

                            if( dataSet.get(listPosition).getPerson_id().equals(mpersonId)){
                                Log.e("onData_like",mpersonId +"   Same person clicked "+dataSet.get(listPosition).getPerson_id());
                            }else{
                                Log.e("onData_like","Call Post");
                            }

                            PostMethod emailmethod = new PostMethod();
                            emailmethod.execute("");
                        }

                        // From now on controlLikes is non-empty, so further likes on this binding
                        // send no notification, even after an unlike in between.
                        controlLikes.add("ControlNotification");


                    }

                    flag_un_like=" ";
                    Log.e("dataSet_like",flag_un_like);
                    users_like_str=" ";
                    String temp_clicks=" ";
                    // The map only ever holds this row's post id, so the joined text is either " "
                    // or " " followed by the id. For example, a post id "p7" gives " p7" because
                    // the size is 1 and no ";" is added.
                    int size = temp_add_remove_user.size();
                    Iterator<String> it = temp_add_remove_user.values().iterator();
                    while(it.hasNext()) {
                        if(1 ==size) {

                            temp_clicks = temp_clicks+it.next();
                        }else{
                            temp_clicks = temp_clicks+it.next()+";";
                        }
                    }
                    users_like_str=temp_clicks;



                }
            }
        });

        // The same loading drawable is used while the image loads and when it fails.
        RequestOptions myOptions = new RequestOptions();
        myOptions.placeholder(R.drawable.loadin);
        myOptions.error(R.drawable.loadin);
        Glide.with(context).load(dataSet.get(listPosition).getImage()).apply(myOptions).into(imageViewIcon);

        Log.e("Glide_status","onLoadFailed "+dataSet.get(listPosition).getImage());

        // The poster's photo is cropped to a circle. It is loaded into its own view, separate from
        // the main image.
        Glide.with(context).load(dataSet.get(listPosition).getPersonPhoto()).apply(RequestOptions.circleCropTransform()).into(imgdp);
        persondp=dataSet.get(listPosition).getPersonPhoto();
        textname.setText(dataSet.get(listPosition).getPersonpost());

        // Overwritten with the poster's name on every bind. The like click sets it again from
        // getPersonGivenName before PostMethod reads it.
        mpersonGivenName=dataSet.get(listPosition).getPersonpost();

        String tempUrl=dataSet.get(listPosition).getTempUrl();

        Log.e("dataSet_status","msg temp   - "+tempUrl);
        // Text-only posts hide the image area and show a larger description
        if(tempUrl.length()<6){
            Log.e("dataSet_status","GONE GONE   - "+tempUrl);
            imageViewIcon.setVisibility(View.GONE);
            divider_id.setVisibility(View.GONE);
            download_image.setVisibility(View.GONE);
            // The size is set on both branches because a recycled holder may still carry the other
            // row type's size and visibility.
            setwallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);

        }else{
            imageViewIcon.setVisibility(View.VISIBLE);
            divider_id.setVisibility(View.VISIBLE);
            download_image.setVisibility(View.VISIBLE);
            setwallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }


        setwallpaper.setText(dataSet.get(listPosition).getDesc());
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Field initializers run when the task is created on the calling thread, so the form captures
     * TokenNofi, temp_Post_id and mpersonGivenName as they are at that moment, not when the
     * request is sent.
     */
    private class PostMethod extends AsyncTask<String, Void, String> {

        String result;
        Response response;
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder().add("TokenNofi", TokenNofi).add("post_id",temp_Post_id).add("mpersonGivenName", mpersonGivenName);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(MainActivity.LinkURL+"users_like").post(formBody).build();


        @Override
        protected String doInBackground(String... params1) {

            Log.e("onDataChange_K","TokenNofi "+TokenNofi +" temp_Post_id "+temp_Post_id);
            try {
                // execute blocks until the response arrives, which is acceptable here on the
                // background thread. After an IOException, result stays null.
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status",result);
            } catch (IOException e) {
                Log.i("img_get_status","312 "+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            String message = null;


            try {

                // Runs on the main thread and parses the result field, not the null that
                // doInBackground returns. It expects an object with "success" containing
                // "message". JSON errors are logged and any other exception is dropped.
                JSONObject jObject = new JSONObject(result);
                JSONObject jsonObject_level = jObject.getJSONObject("success");
                message=jsonObject_level.getString("message");
            }catch (JSONException je){
                Log.i("img_get_status","358");
                Log.e("img_get_status",je.getMessage());
                je.printStackTrace();
            }catch (Exception e) {
            }
        }


    }


    /**
     * Same request flow as PostMethod, but it posts the poster name, image URL, post id and photo
     * to LinkURL + "addpopular_maratha". The name is sent under two keys.
     */
    private class PostTopMarath extends AsyncTask<String, Void, String> {

        String result;
        Response response;
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder().add("personGivenName", personGivenName).add("url",PostUrl).add("post_id", TempPostId_).add("personPhoto",persondpProud).add("mpersonGivenName", personGivenName);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(MainActivity.LinkURL+"addpopular_maratha").post(formBody).build();


        @Override
        protected String doInBackground(String... params1) {

            Log.e("PostUrl_Check"," PostUrl "+PostUrl);
            try {
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status",result);
            } catch (IOException e) {
                Log.i("img_get_status","312 "+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            String message = null;


            try {

                JSONObject jObject = new JSONObject(result);
                JSONObject jsonObject_level = jObject.getJSONObject("success");
                message=jsonObject_level.getString("message");
            }catch (JSONException je){
                Log.i("img_get_status","358");
                Log.e("img_get_status",je.getMessage());
                je.printStackTrace();
            }catch (Exception e) {
            }
        }


    }


    /**
     * Same request flow as PostMethod, but the form carries only the post id from
     * TempPostId_to_Delete and is sent to LinkURL + "del_image".
     */
    private class PostDelete extends AsyncTask<String, Void, String> {

        String result;
        Response response;
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder().add("post_id",TempPostId_to_Delete);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(MainActivity.LinkURL+"del_image").post(formBody).build();


        @Override
        protected String doInBackground(String... params1) {

            Log.e("onDataChange_K","TokenNofi "+TokenNofi +" temp_Post_id "+temp_Post_id);
            try {
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status",result);
            } catch (IOException e) {
                Log.i("img_get_status","312 "+e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            String message = null;


            try {

                JSONObject jObject = new JSONObject(result);
                JSONObject jsonObject_level = jObject.getJSONObject("success");
                message=jsonObject_level.getString("message");
            }catch (JSONException je){
                Log.i("img_get_status","358");
                Log.e("img_get_status",je.getMessage());
                je.printStackTrace();
            }catch (Exception e) {
            }
        }


    }

    /**
     * Returns true whenever Google Sign-In has a last signed-in account stored for this context.
     * The account is looked up twice: once for the log line and once for the result.
     */
    private boolean isSignedInAdapter() {
        Log.e("FCM_Pref", "  isSignedIn?, 267 " +GoogleSignIn.getLastSignedInAccount(context));
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * Downloads the URL in aurl[0] to a timestamped file in the MarathaWallpaper folder on
     * external storage, showing percentage progress in a horizontal dialog.
     */
    class DownloadImage extends AsyncTask<String, Integer, Long> {
        ProgressDialog mProgressDialog;
        String strFolderName;

        public DownloadImage() {
            mProgressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(false);
            // A maximum of 100 matches the percentage computed in doInBackground, so a value of
            // 100 means the whole reported length has arrived.
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        protected Long doInBackground(final String... aurl) {
            try {
                int count;
                Log.e("onDownload"," doInBackground");
                URL url = new URL(aurl[0]);
                Log.e("onDownload"," url  "+url);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                File wallpaperDirectory = Environment.getExternalStorageDirectory();
                File wallpaperDirectory1 = new File(wallpaperDirectory.getAbsolutePath() + "/MarathaWallpaper/");
                // mkdir creates only this one folder. If the folder already exists, the call
                // changes nothing and the download goes on.
                wallpaperDirectory1.mkdir();
                // The name comes from the current time in milliseconds, so each download writes a
                // new file. It always ends in ".png" whatever the content type.
                File dest = new File(wallpaperDirectory1, (System.currentTimeMillis() + ".png"));
                // getContentLength returns -1 when the server reports no length. The percentage
                // below is derived from this value.
                int lenghtOfFile = conexion.getContentLength();
                Log.e("onDownload","  697  ");
                // The bytes are read through a new stream from url.openStream, while the length
                // came from the connection opened above.
                InputStream input = new BufferedInputStream(url.openStream());
                Log.e("onDownload","  699  ");
                OutputStream output = new FileOutputStream(dest);
                Log.e("onDownload","  702  ");
                byte data[] = new byte[1024];
                long total = 0;
                Log.e("onDownload","  706  ");
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The multiplication uses long arithmetic, so total*100 cannot overflow an
                    // int. For a length of 2048 and reads of 1024 bytes, progress goes 50, then
                    // 100.
                    publishProgress((int)((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                Log.e("onDownload","  708  ");
                output.flush();
                output.close();
                input.close();
                Log.e("onDownload","  711  ");
                // Make the saved image visible to the gallery
                MediaScannerConnection.scanFile(context, new String[]{String.valueOf(dest)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
            } catch (Exception e) {
                Log.e("onDownload"," Exception "+e);
            }
            return null;
        }

        /**
         * Runs on the main thread with the values passed to publishProgress, in order.
         */
        protected void onProgressUpdate(Integer... progress) {
            mProgressDialog.setProgress(progress[0]);
            Log.e("onDownload"," onProgressUpdate ");
            // The toast appears only when progress reaches the maximum of 100, which happens when
            // total equals the reported length. The dialog also closes when the download ends.
            if (mProgressDialog.getProgress() == mProgressDialog.getMax()) {
                mProgressDialog.dismiss();
                Toast.makeText(context, "File Downloaded", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Runs on the main thread once doInBackground returns, including after a caught exception.
         */
        @Override
        protected void onPostExecute(Long result) {
            mProgressDialog.dismiss();
        }
    }

}
