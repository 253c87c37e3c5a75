/*
 * Builds the wallpaper list screen. onCreateView parses MainActivity.imageArray into headline and
 * URL lists, creates 19 DataModel rows with only the first marked live, and sets up an
 * interstitial ad. It then passes the rows and the ad to CustomAdapter on a linear RecyclerView.
 * onResume requests a fresh ad each time the fragment comes back, which depends on onCreateView
 * having created mInterstitialAd first.
 */
package com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.MainActivity;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Wallpaper_Fragment extends Fragment {



    /**
     * These fields are static, so every instance of this fragment shares them; each onCreateView
     * call replaces them with its own.
     */
    private static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    @SuppressLint("StaticFieldLeak")
    private static RecyclerView recyclerView;
    private static ArrayList<DataModel> data;


    public static JSONArray newsFeedArray;
    InterstitialAd mInterstitialAd;

    String email;

    public static Wallpaper_Fragment newInstance() {

        return new Wallpaper_Fragment();
    }

    List<String> headline = new ArrayList<String>();
    List<String> desc_list = new ArrayList<String>();
    List<String> img_url = new ArrayList<String>();
    
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.wallpaper_layout, container, false);


        Log.i("img_urlpost_101", "News heading  101  ");

        // If imageArray is null, length() throws and the catch below swallows the error, leaving
        // the lists empty; a post missing "h1" or "url" stops the loop at that post but keeps the
        // posts before it.
        JSONArray jsonArray = MainActivity.imageArray;
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject post = jsonArray.getJSONObject(i);
                String heading = post.getString("h1");
                String url = post.getString("url");

                img_url.add(url);
                headline.add(heading);
                desc_list.add("desc");
                Log.i("img_urlpost", "News Fees  " + url);
                Log.i("img_urlpost", "News heading  " + heading);


            }

        } catch (Exception e) {

        }

        recyclerView = view.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        data = new ArrayList<DataModel>();
        // The 19 rows use positions 0 to 18 of the adapter's 20-entry drawable table; raising this
        // count past 20 would index beyond that table.
        int sizeTemp = 19;
        // Only the first entry is flagged as live wallpaper
        for (int i = 0; i < sizeTemp; i++) {
            int getLiveFlag = 0;
            if (i == 0) {
                getLiveFlag = 1;
            }
            // The adapter reads only the list size and flagLive, so these strings never reach the
            // screen.
            data.add(new DataModel(" ", " ", " ", getLiveFlag));


        }

        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");


        // Created before the adapter, so the adapter receives the same instance that onResume
        // later reloads.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_456", "onAdClosed 1");
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // This listener's callbacks only log, so after an ad closes, the next load comes from
        // onResume rather than from here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("img_urlpost_456", "onAdLoaded 1");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("img_urlpost_456", "onAdFailedToLoad 2");
            }

            @Override
            public void onAdOpened() {
                Log.e("img_urlpost_456", "onAdOpened 3");
            }
            @Override
            public void onAdClicked() {
                Log.e("img_urlpost_456", "onAdClicked 4");
            }
            @Override
            public void onAdLeftApplication() {
                Log.e("img_urlpost_456", "onAdLeftApplication 5");
            }
            @Override
            public void onAdClosed() {
                Log.e("img_urlpost_456", "onAdClosed 6");
            }});

        // getActivity() supplies a FragmentActivity, which satisfies the casts the adapter makes
        // when a row is tapped or SetWallpaper runs.
        adapter = new CustomAdapter(data, getActivity(), mInterstitialAd);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("img_urlpost_456", "onResume onResume");


        // This runs after onCreateView on every resume, including the first, so a load is
        // requested again right after the one made in onCreateView.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
