/*
 * Shows a list of wallpaper thumbnails and routes taps on them. onBindViewHolder loads each row's
 * picture with Glide from a fixed drawable table, chosen by position, and attaches a click
 * listener. Tapping the row whose DataModel has flagLive 1 swaps LiveWallpaper_Fragment into the
 * host's frame. Tapping any other row shows the shared interstitial if one is loaded, then opens
 * Preview_Wall with the row's position. SetWallpaper is a separate entry point that asks the
 * system to set the app's live wallpaper service, and both it and the click path cast the context
 * to an activity.
 */
package com.Beltatix.ShivajiMaharajWallpaper.wallpaperlist;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.LiveWallpaper.LiveWallpaper_Fragment;
import com.Beltatix.ShivajiMaharajWallpaper.Preview_Wallpaper.Preview_Wall;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private ArrayList<DataModel> dataSet;

    /**
     * Indexed directly by adapter position, so row 0 shows x1, row 1 shows l1, and so on; it holds
     * 20 entries.
     */
    static Integer[] drawableArray=new Integer[]{
            R.drawable.x1,
            R.drawable.l1,
            R.drawable.m1,
            R.drawable.n1,
            R.drawable.p1,
            R.drawable.q1,
            R.drawable.r1,
            R.drawable.s1,
            R.drawable.t1,
            R.drawable.u1,
            R.drawable.a1,
            R.drawable.b1,
            R.drawable.c1,
            R.drawable.d1,
            R.drawable.e1,
            R.drawable.f1,
            R.drawable.ggg,
            R.drawable.h1,
            R.drawable.i1,
            R.drawable.j1,
    };


    Context context;
    /**
     * Shared with the fragment that created it, which handles loading; the adapter only checks
     * isLoaded and shows it.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Only imageViewIcon is looked up from the row layout, and the click listener is attached to
     * that image.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewVersion;
        ImageView imageViewIcon;
        Button setwallpaper;
        InterstitialAd mInterstitialAd;


        public MyViewHolder(View itemView) {
            super(itemView);


            this.imageViewIcon = itemView.findViewById(R.id.imageView);

        }
    }

    public CustomAdapter(ArrayList<DataModel> data, Context context, InterstitialAd mInterstitialAd) {
        this.dataSet = data;
        this.context = context;
        this.mInterstitialAd = mInterstitialAd;

    }

    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_list_adapter, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Request code passed to startActivityForResult in SetWallpaper, so the hosting activity's
     * onActivityResult sees 101 for the picker's result.
     */
    int REQUEST_SET_LIVE_WALLPAPER = 101;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {


        // The image depends on position alone; of the DataModel entries only flagLive is read.
        Glide.with(context).load(drawableArray[listPosition]).into(holder.imageViewIcon);


        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.e("img_urlpost_456", "104");

                // The row flagged live opens the live wallpaper screen in MainActivity's frame.
                if (dataSet.get(listPosition).getFlagLive() == 1) {
                    ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_layout, LiveWallpaper_Fragment.newInstance()).commit();
                    // Returning here skips both the ad and the preview for the live row.
                    return;
                }

                // If no ad has finished loading, the preview still opens without one.
                if (mInterstitialAd.isLoaded()) {
                    Log.e("img_urlpost_456", "105");
                    mInterstitialAd.show();
                }


                Log.i("Intent_File", "listPosition  " + listPosition);
                Intent intent = new Intent(context, Preview_Wall.class);
                // The position is sent as a string with a leading space, so position 3 becomes "
                // 3".
                intent.putExtra("Live_Static_Flag", " " + listPosition);
                context.startActivity(intent);

            }
        });
    }

    // Opens the live wallpaper picker, falling back to the generic chooser and then to the Nook action
    public void SetWallpaper() {
        Log.i("Intent_File", "inside news 76");


        try {
            Intent intent;

            Log.i("Intent_File", "inside news 79");
            // The service class name is the app's package name plus
            // ".LiveWallpaper.MyWallpaperService", so the service must exist under that name for
            // the picker to preselect it.
            ComponentName componentName = new ComponentName(context.getPackageName(), context.getPackageName() + ".LiveWallpaper.MyWallpaperService");
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
            ((Activity) context).startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            Log.i("Intent_File", "inside news 92");
        } catch (ActivityNotFoundException e) {
            Log.i("Intent_File", "catch");
            Log.i("Intent_File", " " + e.getMessage());
            try {
                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                ((Activity) context).startActivityForResult(intent, REQUEST_SET_LIVE_WALLPAPER);
            } catch (ActivityNotFoundException e2) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    // This intent is started without a request code, so no result comes back on
                    // this path; if this action also fails, the method ends with no effect.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e3) {

                }
            }

        }
    }

    /**
     * The count comes from the list, not from drawableArray, so every position below the list size
     * must have a drawable.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
