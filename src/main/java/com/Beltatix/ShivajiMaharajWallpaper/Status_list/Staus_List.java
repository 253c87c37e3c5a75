/*
 * Shows a scrollable list of status texts with native ads mixed in. Creating the view shows a
 * progress dialog and starts PostMethod, whose worker step takes JSON text from
 * SavedStatus.status_str. onPostExecute hides the dialog, turns each entry into a Status_Pojo in
 * data and binds the list at once. It then calls loadNativeAdd, and when the ad batch ends
 * insertAdsInList spreads the ads through the same data list and rebinds it. data and nativeAds
 * are the state these steps share.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Status_list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.ProgressLoading.ViewDialog;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.Beltatix.ShivajiMaharajWallpaper.SavedStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Staus_List extends Fragment
{
    public static final int NUMBER_OF_ADS = 5;

    /**
     * The adapter, list view and data list of this instance's current view.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Adapter rows: Status_Pojo items from onPostExecute with UnifiedNativeAd objects inserted
     * among them, hence Object. Null until a parse succeeds.
     */
    private ArrayList<Object> data;

    java.util.List<String> headline = new ArrayList<String>();
    java.util.List<String> desc_list = new ArrayList<String>();
    java.util.List<String> img_url = new ArrayList<String>();
    /**
     * Ads of the current batch: appended by the load callback, read by insertAdsInList, destroyed
     * and emptied in onDestroyView.
     */
    java.util.List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    public static JSONArray newsFeedArray;

    String email;
    ViewDialog viewDialog;
    AdLoader loader;

    public static Staus_List newInstance() {
        Staus_List fragment = new Staus_List();
        return fragment;
    }


    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.status_text_main, container, false);
        MobileAds.initialize(getActivity());

        Log.e("status_test","12 onCreateView");
        viewDialog = new ViewDialog(getActivity());
        viewDialog.showDialog();
        // Starting the task before recyclerView is assigned works because onPostExecute runs on
        // the main thread, which is busy with this method until it returns.
        new PostMethod().execute("");

        recyclerView = view.findViewById(R.id.status_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read from preference key Name; empty string when absent.
        email = pref.getString("Name", "");


        return view;
    }


    public void showMessage(String message)
    {

        // Offline, the caller's text is swapped for the check-internet string, so any error shown
        // here becomes a connectivity hint.
        if (!isNetworkAvailable(getActivity()))
        {
            message = getResources().getString(R.string.checkinternet);
        }

        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setMessage(message);
        builder1.setCancelable(true);
        builder1.setPositiveButton
                (
                        "Ok",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                                dialog.cancel();
                            }
                        }
                );

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }



    public boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network at all yields false, so getActiveNetworkInfo is only dereferenced when
        // non-null.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    public void loadNativeAdd()
    {

        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getResources().getString(R.string.native_unit_id));

        loader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                nativeAds.add(unifiedNativeAd);

                // Each ad is kept as it arrives, but the list changes only once the loader stops
                // loading, so the batch is inserted in one pass.
                if (!loader.isLoading()) {
                    insertAdsInList();
                }
            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // A failure also ends the wait: the ads that did arrive are inserted, and with
                // none insertAdsInList leaves the list untouched.
                if (!loader.isLoading()) {
                    insertAdsInList();
                }

            }
        }).build();

        loader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }


    void insertAdsInList()
    {

        // No ads: the adapter bound in onPostExecute stays as it is.
        if(nativeAds.size() <= 0){

            return;
        }


        // spread the loaded ads evenly through the list
        int offset = (data.size() / nativeAds.size()) +1;
        // Example: 20 statuses and 5 ads give offset 20/5+1 = 5 and positions 0, 5, 10, 15, 20;
        // each insert shifts later rows, so every ad is followed by 4 statuses. Position k*offset
        // stays within the current size n+k, since k*(n/m) is at most n for k below m. With 2
        // statuses and 5 ads the offset is 1 and the ads fill positions 0 to 4.
        int index = 0;

        for (UnifiedNativeAd ad : nativeAds)
        {
            data.add(index, ad);
            index = index + offset;

        }

        loadMenu();
    }


    void loadMenu()
    {

        adapter = new CustomAdapter(data, getActivity());
        recyclerView.setAdapter(adapter);
    }


    private class PostMethod extends AsyncTask<String, Void, String>
    {

        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder()
                .add("token", "em");


        RequestBody formBody = formBuilder.build();

        /**
         * Form POST to the get_status path under MainActivity.LinkURL carrying a token field.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "get_status")
                .post(formBody)
                .build();

        Response response;
        /**
         * Carries the JSON text from doInBackground to onPostExecute; doInBackground returns null,
         * so onPostExecute reads this field and not its parameter.
         */
        String result;


        @Override
        protected String doInBackground(String... strings)
        {


            Log.e("status_test","158");
            try
            {
                Log.e("status_test","158");
                result = SavedStatus.status_str;

                Log.e("status_test_json","2 new");
                Log.e("status_test_json",result);
            }

            catch (Exception e)
            {

                Log.e("status_test"," ex "+e.getMessage());
                Log.i("img_get_status", "312 " + e.getMessage());
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);

            try
            {
                try {
                    // Own try so a failure hiding the dialog does not stop the parse.
                    viewDialog.hideDialog();
                } catch (Exception e) {
                }


                // Expected shape: a success object holding a message string and a data array whose
                // objects each carry a status string.
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("success");

                // The value is discarded, but getString throws JSONException when message is
                // absent, so the key is required.
                jsonObject.getString("message");
                data = new ArrayList<Object>();

                JSONArray mJsonArrayProperty = jsonObject.getJSONArray("data");
                for (int i = 0; i < mJsonArrayProperty.length(); i++)
                {

                    final String status = mJsonArrayProperty.getJSONObject(i).getString("status");

                    if(i>5) {
                        Log.e("status_tst_json_1", " =======  " + status);
                    }

                    Log.e("status_get","msg status - "+status);

                    // A missing status key sends the parse to the JSONException branch before any
                    // adapter is set, so nothing is shown.
                    data.add(new Status_Pojo(status));

                }

                // Ads are requested only once data exists, because insertAdsInList reads its size;
                // the rows are bound below without waiting for them.
                loadNativeAdd();

                adapter = new CustomAdapter(data, getActivity());
                recyclerView.setAdapter(adapter);

            }

            catch (JSONException e)
            {
                Log.i("img_get_status","358");
                Log.e("img_exp","1 "+e.getMessage());

                // Malformed or incomplete JSON shows the generic error, or the check-internet text
                // when offline.
                showMessage(getResources().getString(R.string.somethingwrong));


                e.printStackTrace();
            }

            catch (Exception e)
            {

                Log.e("img_exp","2 "+e.getMessage());
                try {
                showMessage(getResources().getString(R.string.somethingwrong));
                }catch (Exception e1){}

            }

        }
    }

    /**
     * The ads belong to the view that shows them: they are released with it, and a new view loads
     * its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (UnifiedNativeAd ad : nativeAds) {
            ad.destroy();
        }
        nativeAds.clear();
    }
}
