/*
 * Shows one full-size wallpaper picked by an index passed in the launching intent, and sets it as
 * the device wallpaper when the button is tapped, first showing an interstitial ad if one has
 * loaded. onCreate parses the index, wires the button, then creates and loads the ad and registers
 * a listener that reloads it after each close, so a later tap has one ready. SetWallpaper
 * separately opens the system live-wallpaper screen for this app's service, falling back through
 * two other wallpaper intents.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Preview_Wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class Preview_Wall extends Activity {
    Button setwallpaper;
    int live_Flag;
    ImageView image_full;
    InterstitialAd mInterstitialAd;
    /**
     * Request code sent with both result-returning intents in SetWallpaper.
     */
    int REQUEST_SET_LIVE_WALLPAPER = 101;
    String questionS, ans1S, ans2S, ans3S, ans4S;

    /** The full-size wallpapers; the live wallpaper steps through the same list. */
    public static final Integer[] imgIdArray = {

            R.drawable.x, R.drawable.l, R.drawable.m, R.drawable.n,
            R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s,
            R.drawable.t, R.drawable.u,
            R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
            R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
            R.drawable.i, R.drawable.j,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preview_wallpaper);
        setwallpaper = findViewById(R.id.set_wallpaer);
        image_full = findViewById(R.id.image_full);

        String Temp_live_Flag = getIntent().getStringExtra("Live_Static_Flag");
        Log.i("Intent_File", " Temp_live_Flag " + Temp_live_Flag);
        // The extra must be present and hold an integer string; surrounding spaces are trimmed, so
        // " 3" becomes 3. The value indexes imgIdArray, whose 20 entries give a valid range of 0
        // to 19; for example, 3 selects R.drawable.n.
        live_Flag = Integer.parseInt(Temp_live_Flag.trim());
        Log.i("Intent_File", "  " + live_Flag);

        image_full.setImageResource(imgIdArray[live_Flag]);

        setwallpaper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("img_urlpost_1456", "104");
                // mInterstitialAd is assigned later in onCreate, but clicks are only delivered
                // after onCreate returns, so it is set by then. If no ad has finished loading, the
                // tap goes straight on to setting the wallpaper.
                if (mInterstitialAd.isLoaded()) {
                    Log.e("img_urlpost_1456", "105");
                    mInterstitialAd.show();
                }
                Log.i("Intent_File", "  " + live_Flag);
                Log.i("img_urlpost", "OnClick ");

                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Sets the same resource that is previewed as the system wallpaper; the toast
                    // appears only when no IOException is thrown, and a failure is just printed.
                    myWallpaperManager.setResource(imgIdArray[live_Flag]);
                    Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });


        // loadAd works asynchronously, so isLoaded stays false until a load completes and the
        // first taps may show no ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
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
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        Log.e("img_urlpost_1456", "110");
        // Its onAdClosed reloads the ad after each showing so the next tap can show another one;
        // load failures and the other events are only logged.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("img_urlpost_1456", "onAdFailedToLoad 2");
            }

            @Override
            public void onAdOpened() {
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

    }


    /**
     * Tries three intents in turn, each inside the catch of the one before: the live-wallpaper
     * change screen preselecting this app's service, then the general live-wallpaper chooser, then
     * a device-specific change-wallpaper action started without a result. If none has an activity
     * to handle it, nothing happens.
     */
    public void SetWallpaper() {
        Log.i("Log_test", "inside news 76");
        try {
            Log.i("Log_test", "inside news 79");
            // The class name is built from the package name, so the component points at
            // MyWallpaperService under the LiveWallpaper subpackage of this app.
            ComponentName mComponent = new ComponentName(getPackageName(), getPackageName() + ".LiveWallpaper.MyWallpaperService");
            Intent mIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            mIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, mComponent);
            startActivityForResult(mIntent, REQUEST_SET_LIVE_WALLPAPER);
            Log.i("Log_test", "inside news 92");
        } catch (ActivityNotFoundException v) {
            Log.i("Log_test", "catch");
            Log.i("Log_test", " "+v.getMessage());
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    startActivity(intent);
                } catch (ActivityNotFoundException n) {
                }
            }
        }
    }

}
