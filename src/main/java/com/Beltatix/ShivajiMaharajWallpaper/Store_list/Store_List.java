/*
 * Shows a list of store products with native ads mixed in. Creating the view shows a fixed alert
 * and a progress dialog, then starts PostMethod, which POSTs to the storeItem path and keeps the
 * response text; onPostExecute turns each data entry into a Store_Pojo and binds the list at once.
 * loadNativeAdd then fetches an ad batch, and insertAdsInList spreads those ads through the same
 * data list and rebinds it. An image button opens a conversation in another app through an
 * explicit component intent.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Store_list;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.ProgressLoading.ViewDialog;
import com.Beltatix.ShivajiMaharajWallpaper.R;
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

public class Store_List extends Fragment
{

    public static final int NUMBER_OF_ADS = 5;

    /**
     * The adapter, list view and data list of this instance's current view.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Adapter rows: Store_Pojo items from onPostExecute with UnifiedNativeAd objects inserted
     * among them, hence Object.
     */
    private ArrayList<Object> data;

    java.util.List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    public static JSONArray newsFeedArray;
    String email;
    ViewDialog viewDialog;
    ImageView whatsapp_ms;
    AdLoader loader;

    public static Store_List newInstance() {
        Store_List fragment = new Store_List();
        return fragment;
    }


    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState){


        View view = inflater.inflate(R.layout.store_main, container, false);
        MobileAds.initialize(getActivity());
        // Called first, before the progress dialog and the request.
        showError();

        Log.e("status_test","12 onCreateView");
        viewDialog = new ViewDialog(getActivity());
        viewDialog.showDialog();
        // Safe to start before recyclerView is assigned: onPostExecute runs on the main thread,
        // which is busy with this method until it returns.
        new PostMethod().execute("");
        whatsapp_ms = view.findViewById(R.id.whatsapp_ms);

         whatsapp_ms.setOnClickListener( new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {

                                                  // Explicit component intent to another installed
                                                  // app's conversation screen, with the chat id built
                                                  // from a fixed number; startActivity throws
                                                  // ActivityNotFoundException when that activity is
                                                  // absent.
                                                  Intent waIntent = new Intent(Intent.ACTION_MAIN);
                                                  waIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
                                                  waIntent.putExtra("jid", PhoneNumberUtils.stripSeparators("915550100000")+"@s.whatsapp.net");
                                                  startActivity(waIntent);

                                              }
                                          }
        );






        recyclerView = view.findViewById(R.id.status_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        email = pref.getString("Name", "");


        return view;
    }


    public void showMessage(String message)
    {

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
        // False when there is no active network, so the info object is only dereferenced when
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

                // Each ad is kept as it arrives; the list changes only once the loader stops
                // loading, so the whole batch goes in together.
                if (!loader.isLoading()) {
                    insertAdsInList();
                }
            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Failure also ends the wait; whatever loaded is inserted, and with nothing loaded
                // the list is left alone.
                if (!loader.isLoading()) {
                    insertAdsInList();
                }

            }
        }).build();

        loader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }


    void insertAdsInList()
    {

        // No ads: the adapter bound in onPostExecute stays.
        if(nativeAds.size() <= 0){

            return;
        }


        // spread the loaded ads evenly through the list
        int offset = (data.size() / nativeAds.size()) +1;
        // Example: 12 products and 3 ads give offset 12/3+1 = 5 and positions 0, 5, 10; each
        // insert shifts later rows, so each ad precedes 4 products. Positions stay in range
        // because k*(n/m) is at most n for k below m.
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
                .add("offset", "0");


        RequestBody formBody = formBuilder.build();

        /**
         * Form POST with offset 0 to the storeItem path under MainActivity.LinkURL.
         */
        Request request = new Request.Builder()
                .url(MainActivity.LinkURL + "storeItem")
                .post(formBody)
                .build();

        Response response;
        /**
         * Carries the response text to onPostExecute; doInBackground returns null, so
         * onPostExecute reads this field, which stays null when the call throws.
         */
        String result;


        @Override
        protected String doInBackground(String... strings)
        {

            Log.e("status_test","158");
            try
            {
                Log.e("status_test","158");

                // Blocking call, allowed because doInBackground runs off the main thread; network
                // or I/O errors land in the catch below.
                response = client.newCall(request).execute();

                // string() reads the whole body into memory; an HTTP error status still yields its
                // body text here.
                result = response.body().string();
                Log.e("status_test","307 "+result);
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


                // Expected shape: a success object with a message string and a data array of
                // product objects.
                JSONObject jsonObject = new JSONObject(result);
                jsonObject = jsonObject.getJSONObject("success");

                // Value unused, but getString throws JSONException when message is missing, so the
                // key is required.
                jsonObject.getString("message");
                data = new ArrayList<Object>();

                JSONArray mJsonArrayProperty = jsonObject.getJSONArray("data");

                Log.e("status_test","mJsonArrayProperty ");
                // Inner try: a product missing any of the six keys ends the loop there but keeps
                // earlier rows, so with 10 products and the 4th lacking discountprice, 3 rows are
                // shown and ads still load.
                try {
                    for (int i = 0; i < mJsonArrayProperty.length(); i++) {

                        JSONObject jsonObject1 = mJsonArrayProperty.getJSONObject(i);

                        final String productdesc = jsonObject1.getString("productdesc");
                        final String oldprice = jsonObject1.getString("oldprice");
                        final String discountprice = jsonObject1.getString("discountprice");
                        final String productphoto = jsonObject1.getString("productphoto");
                        final String displayFlag = jsonObject1.getString("displayFlag");
                        final String purchaselink = jsonObject1.getString("purchaselink");
                        Log.e("status_test","purchaselink "+purchaselink);

                        // Arguments follow the constructor's order: old price, discount price,
                        // description as name, photo as image, then flag and link.
                        data.add(new Store_Pojo(oldprice, discountprice, productdesc, productphoto,displayFlag,purchaselink));


                    }
                } catch (Exception e) {
                    Log.e("FCM_bottom", " Exception " + e.getMessage());
                }

                // Requested only once data exists, because insertAdsInList reads its size; the
                // products are bound below without waiting.
                loadNativeAdd();




                adapter = new CustomAdapter(data, getActivity());
                recyclerView.setAdapter(adapter);

            }

            catch (JSONException e)
            {
                Log.i("img_get_status","358");
                Log.e("img_exp","1 "+e.getMessage());

                // Bad or incomplete JSON outside the loop shows the generic error, or the
                // check-internet text when offline.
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
     * Blocking alert with a fixed title and message; setCancelable(false) means back presses and
     * outside touches do not close it, only the OK button, whose handler does nothing else.
     */
    private void showError()
    {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Hurry!!!!!");
        builder.setMessage("खरीदें Amazon / Flipkart से भी कम क़ीमत में")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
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
