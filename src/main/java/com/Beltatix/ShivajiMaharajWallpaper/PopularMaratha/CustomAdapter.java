/*
 * Feeds a RecyclerView list of posts: each DataModel becomes a row showing an avatar, a name line,
 * an optional picture and a description, and tapping the picture or the description opens
 * CommentsActivity with that post's details. Rows are created in onCreateViewHolder, which also
 * sets up and loads an interstitial ad, and filled in onBindViewHolder, which also copies the
 * bound post's id and the upload URL into adapter fields. The inner AsyncTask classes read those
 * shared fields and the user's given name when they are constructed, then send form POSTs to
 * endpoints under MainActivity.LinkURL. DownloadImage saves a picture from a URL to external
 * storage behind a progress dialog.
 */
package com.Beltatix.ShivajiMaharajWallpaper.PopularMaratha;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.Comments.CommentsActivity;
import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.Beltatix.ShivajiMaharajWallpaper.Upload_image.Upload_Status;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private ArrayList<DataModel> dataSet;
    Context context;
    ImageView share_app;
    String mpersonId, mpersonGivenName,persondp;
    String temp_Post_id = " ";
    String insert_flag = "0";
    DatabaseReference myRef;
    /**
     * Sent as TokenNofi by PostMethod; it stays an empty string unless something assigns it before
     * that task is constructed.
     */
    String TokenNofi = "";
    /**
     * Copied from Upload_Status.PostUrl on every bind and sent as url by PostTopMarath.
     */
    String PostUrl;

    /**
     * Replaced with a new instance each time a view holder is created, so it refers to the
     * interstitial made for the latest holder.
     */
    InterstitialAd mInterstitialAd;

    int REQUEST_SET_LIVE_WALLPAPER = 101;
    String flag_un_like = "0";
    String users_like_str = "";
    String mpersonEmail;
    String personEmail;
    /**
     * Read only by PostDelete, whose form is built when that task is constructed, so the id must
     * be set before the task object is created.
     */
    String TempPostId_to_Delete = " ";
    /**
     * Overwritten on every bind, so it holds the post id of the most recently bound row, which
     * need not be the row on screen or the one tapped.
     */
    String TempPostId_ = " ";

    /**
     * Looks up the row's child views once per inflated layout, so onBindViewHolder can reuse them
     * whenever the row is recycled for another post.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewVersion;
        ImageView imageViewIcon, imgdp, share_app, like_img;
        View divider_id;
        TextView setwallpaper, textname;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.imgdp = itemView.findViewById(R.id.imgdp);
            this.textname = itemView.findViewById(R.id.textname);

            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.setwallpaper = itemView.findViewById(R.id.setwallpaper);
            this.divider_id = itemView.findViewById(R.id.divider_id);
            this.share_app = itemView.findViewById(R.id.share_app);

        }
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context, String mpersonId, String mpersonGivenName) {
        // Keeps the caller's list itself rather than a copy, so getItemCount and later binds see
        // changes the caller makes, once the caller notifies the adapter.
        this.dataSet = data;
        this.personEmail = personEmail;
        this.context = context;
        this.mpersonId = mpersonId;
        this.mpersonGivenName = mpersonGivenName;

        try {

            Log.e("dataSet_database   ", " setValue ");

        } catch (Exception ex) {

            Log.e("dataSet_database   ", ex.getMessage());

        }

    }


    /**
     * Inflates with attachToRoot false because RecyclerView adds the row to its parent itself;
     * attaching here would give the view a parent twice.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.proud_maratha_adapter, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        // This runs for every new holder, so ads SDK initialization and a fresh interstitial
        // request happen each time the list creates a row, not once per adapter.
        MobileAds.initialize(context,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_1456", "onAdClosed 1");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_1456", "onAdFailedToLoad 2");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Logs the ad's life cycle; onAdClosed requests a new ad, so another one is loading once
        // the displayed ad is dismissed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("img_urlpost_1456", "onAdLoaded ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("img_urlpost_1456", "onAdFailedToLoad errorCode " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("img_urlpost_1456", "onAdOpened 3");
            }

            @Override
            public void onAdClicked() {
                Log.e("img_urlpost_1456", "onAdClicked 4");
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("img_urlpost_1456", "onAdLeftApplication 5");
            }

            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_1456", "onAdClosed 6");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        return myViewHolder;
    }


    /**
     * Binds the post at listPosition into a possibly recycled holder, so every view property that
     * differs between posts is set on each bind rather than only when it changes.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        ImageView imageViewIcon = holder.imageViewIcon;
        ImageView imgdp = holder.imgdp;
        TextView textname = holder.textname;

        TextView setwallpaper = holder.setwallpaper;
        View divider_id = holder.divider_id;

        HashMap<String, String> user_val = new HashMap<String, String>();
        ArrayList<String> persons = new ArrayList<String>();
        ImageView share_app = holder.share_app;
        Log.e("onDataChange_K", "Post  " + dataSet.get(listPosition).getPost_id());
        // These shared fields are overwritten on every bind and reflect the latest bound row; the
        // AsyncTasks read them when they are constructed.
        TempPostId_ = dataSet.get(listPosition).getPost_id();
        PostUrl = Upload_Status.PostUrl;
        Log.e("onDataChange_K", "Post  " + dataSet.get(listPosition).getPost_id());
        Log.e("onDataChange_K", "Post  " + dataSet.get(listPosition).getPost_id());


        // A failure to register the listener is caught and logged here, so the bind still goes on
        // to set up clicks, images and text.
        try {
            // A Firebase value listener fires once with the current data and again after every
            // change until removed, and a new one is added on each bind.
            myRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String users_like_ = "";

                    // Appends each child's value and a separator, so children valued a and b give
                    // "a, b, "; the string is local to the callback and is only logged.
                    for (DataSnapshot user_like : dataSnapshot.getChildren()) {
                        String key = user_like.getKey();

                        String valueof = dataSet.get(listPosition).getPerson_id();

                        users_like_ = users_like_ + user_like.getValue() + ", ";

                        Log.e("onDataChange_K", "Value " + user_like.getValue());
                    }
                    Log.e("onDataChange_K", "---------------------");

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("onDataChange", "onCancelled ");
                }
            });

        } catch (Exception ex) {

            Log.e("onDataChange", "Exception " + ex.getMessage());
            ex.printStackTrace();
        }


        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The description and the picture open the same CommentsActivity with the same four extras
        // from the bound post; listPosition is the position captured when this row was bound.
        setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("postImage", dataSet.get(listPosition).getImage());
                intent.putExtra("TempUrl", dataSet.get(listPosition).getTempUrl());
                intent.putExtra("TempDesc", dataSet.get(listPosition).getDesc());
                intent.putExtra("TempPost_id", dataSet.get(listPosition).getPost_id());
                context.startActivity(intent);
            }
        });

        imageViewIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("postImage", dataSet.get(listPosition).getImage());
                intent.putExtra("TempUrl", dataSet.get(listPosition).getTempUrl());
                intent.putExtra("TempDesc", dataSet.get(listPosition).getDesc());
                intent.putExtra("TempPost_id", dataSet.get(listPosition).getPost_id());
                context.startActivity(intent);


            }

        });

        // The loading drawable is also the error image, so a failed load looks the same as one
        // still in progress.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.loadin);
        requestOptions.error(R.drawable.loadin);

        Glide.with(context)
                .load(dataSet.get(listPosition).getImage())
                .apply(requestOptions)
                .into(imageViewIcon);
        Log.e("post_utl_D", "onLoadFailed " + dataSet.get(listPosition).getImage());
        Log.e("post_utl_D", "onLoadFailed " + dataSet.get(listPosition).getPersonPhoto());
        // The poster's photo is cropped to a circle for the avatar.
        Glide.with(context)
                .load(dataSet.get(listPosition).getPersonPhoto())
                .apply(RequestOptions.circleCropTransform())
                .into(imgdp);

        textname.setText(dataSet.get(listPosition).getPersonpost());
        String tempUrl = dataSet.get(listPosition).getTempUrl();
        Log.e("dataSet_status", "msg temp   - " + tempUrl);

        Log.e("ChangeAdap", "getImage " + dataSet.get(listPosition).getImage());
        Log.e("ChangeAdap", "Call getTempUrl " + tempUrl);


        // Text-only posts: hide the image and show the description larger
        if (tempUrl.length() < 6) {

            // A tempUrl shorter than six characters, for example an empty string or "abc", counts
            // as having no picture, while any value of six or more characters shows it.
            Log.e("dataSet_status", "GONE GONE   - " + tempUrl);
            imageViewIcon.setVisibility(View.GONE);
            divider_id.setVisibility(View.GONE);
            setwallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else {
            // Both branches set visibility and text size because a recycled row may still carry
            // the other state from its previous post; 24sp against 14sp enlarges only text-only
            // posts.
            imageViewIcon.setVisibility(View.VISIBLE);
            divider_id.setVisibility(View.VISIBLE);
            setwallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        setwallpaper.setText(dataSet.get(listPosition).getDesc());
    }

    /**
     * Counts rows straight from the shared list, so the count changes only when that list does.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * True when Google Sign-In has a cached last signed-in account for this context; the account
     * is looked up twice, once for the log and once for the result.
     */
    private boolean isSignedInAdapter() {
        Log.e("FCM_Pref", "  isSignedIn?, 267 " + GoogleSignIn.getLastSignedInAccount(context));
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /**
     * Downloads the file at the first URL argument into a MarathaWallpaper folder on external
     * storage and reports percent progress in a horizontal dialog; doInBackground returns null on
     * every path.
     */
    class DownloadImage extends AsyncTask<String, Integer, Long> {

        String strFolderName;
        /**
         * Built with the adapter's context when the task object is constructed; onPreExecute only
         * configures and shows it.
         */
        ProgressDialog mProgressDialog = new ProgressDialog(context);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected Long doInBackground(String... sURl) {
            try {
                Log.e("onDownload", " doInBackground");
                URL url = new URL(sURl[0]);
                Log.e("onDownload", " url  " + url);
                // This connection is used only to read the content length; the bytes themselves
                // come from a second stream opened by url.openStream below.
                URLConnection connection = url.openConnection();

                connection.connect();
                File SDCardRoot = Environment.getExternalStorageDirectory();

                //create the folder for the downloaded files
                File path = new File(SDCardRoot.getAbsolutePath() + "/MarathaWallpaper/");
                // mkdir creates only the last folder and returns false when it already exists; the
                // result is ignored, and FileOutputStream throws later if the folder is missing.
                path.mkdir();

                //create a new file, to save the downloaded file
                File file = new File(path, System.currentTimeMillis() + ".png");

                // URLConnection returns -1 here when the server sends no length.
                int fileLength = connection.getContentLength();

                Log.e("onDownload", "  697  ");
                InputStream input = new BufferedInputStream(url.openStream());

                Log.e("onDownload", "  699  ");
                OutputStream output = new FileOutputStream(file);

                Log.e("onDownload", "  702  ");
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                Log.e("onDownload", "  706  ");
                // Reads up to 1024 bytes at a time until read returns -1 at the end of the stream.
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // total is a long, so total * 100 cannot overflow once files pass about 21 MB;
                    // division truncates, e.g. 2048 of 512000 bytes gives 0 and 512000 gives 100,
                    // the value that closes the dialog.
                    publishProgress((int) (total * 100 / fileLength));

                    output.write(data, 0, count);
                }
                Log.e("onDownload", "  708  ");
                // The file is flushed and closed before scanning, so the media scanner indexes the
                // complete image.
                output.flush();
                output.close();
                input.close();
                Log.e("onDownload", "  711  ");

                // Asks the media scanner to index the new file so gallery apps can list it; the
                // callback only logs the scanned path and URI.
                MediaScannerConnection.scanFile(context, new String[]{String.valueOf(file)}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

            } catch (Exception e) {
                // Any failure, such as a bad URL or a write error, is logged and the task still
                // finishes, so onPostExecute still runs.
                Log.e("onDownload", " Exception " + e);
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... progress) {
            mProgressDialog.setProgress(progress[0]);
            Log.e("onDownload", " onProgressUpdate ");
            // The toast shows only when progress reaches exactly 100. The dialog also closes when
            // the download ends without it.
            if (mProgressDialog.getProgress() == mProgressDialog.getMax()) {
                mProgressDialog.dismiss();
                Toast.makeText(context, "File Downloaded", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPostExecute(Long result) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Posts the token, temp_Post_id and given name as a form to users_like; the form and request
     * come from field initializers, so they capture the adapter's values when the task is
     * constructed, not when it executes.
     */
    private class PostMethod extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();
        String result;
        Response response;

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("TokenNofi", TokenNofi)
                .add("post_id", temp_Post_id)
                .add("mpersonGivenName", mpersonGivenName);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "users_like")
                .post(formBody)
                .build();

        protected String doInBackground(String... urls) {
            Log.e("onDataChange_K", "TokenNofi " + TokenNofi + " temp_Post_id " + temp_Post_id);
            try {
                // A synchronous call is acceptable because doInBackground runs off the main
                // thread; the body goes into the result field and null is returned.
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status", result);
            } catch (IOException e) {
                Log.i("img_get_status", "312 " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Parses this.result, the stored body, not the null passed in; it expects a
                // success object holding a message, logs a JSON mismatch and silently swallows any
                // other exception.
                JSONObject jsonObj = new JSONObject(this.result);
                JSONObject jsono = jsonObj.getJSONObject("success");
                String msg = jsono.getString("message");
            } catch (JSONException e) {
                Log.i("img_get_status", "358");
                Log.e("img_get_status", e.getMessage());
                e.printStackTrace();
            } catch (Exception x) {

            }
        }
    }


    /**
     * Same pattern as PostMethod, but posts the user's name and photo with PostUrl and TempPostId_
     * to addpopular_maratha; those two fields carry whichever row was bound last before
     * construction.
     */
    private class PostTopMarath extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();
        String result;
        Response response;

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("personGivenName", mpersonGivenName)
                .add("url",PostUrl)
                .add("post_id",TempPostId_)
                .add("personPhoto", persondp)
                .add("mpersonGivenName", mpersonGivenName);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "addpopular_maratha")
                .post(formBody)
                .build();

        protected String doInBackground(String... urls) {
            Log.e("onDataChange_K", "TokenNofi " + TokenNofi + " temp_Post_id " + temp_Post_id);
            try {
                // Synchronous call on the background thread; if it throws, result stays null.
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status", result);
            } catch (IOException e) {
                Log.i("img_get_status", "312 " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // When the request failed, this.result is still null, and the resulting exception
                // lands in one of the two catch clauses below.
                JSONObject jsonObj = new JSONObject(this.result);
                JSONObject jsono = jsonObj.getJSONObject("success");
                String msg = jsono.getString("message");
            } catch (JSONException e) {
                Log.i("img_get_status", "358");
                Log.e("img_get_status", e.getMessage());
                e.printStackTrace();
            } catch (Exception x) {

            }
        }
    }

    /**
     * Posts only TempPostId_to_Delete as post_id to del_image, again fixed when the task is
     * constructed; the response is handled the same way as in the other two tasks.
     */
    private class PostDelete extends AsyncTask<String, Void, String> {

        OkHttpClient client = new OkHttpClient();
        String result;
        Response response;

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("post_id", TempPostId_to_Delete);
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "del_image")
                .post(formBody)
                .build();

        protected String doInBackground(String... urls) {
            Log.e("onDataChange_K", "TokenNofi " + TokenNofi + " temp_Post_id " + temp_Post_id);
            try {
                response = client.newCall(request).execute();
                result = response.body().string();
                Log.e("img_get_status", result);
            } catch (IOException e) {
                Log.i("img_get_status", "312 " + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObj = new JSONObject(this.result);
                JSONObject jsono = jsonObj.getJSONObject("success");
                String msg = jsono.getString("message");
            } catch (JSONException e) {
                Log.i("img_get_status", "358");
                Log.e("img_get_status", e.getMessage());
                e.printStackTrace();
            } catch (Exception x) {

            }
        }
    }

}
