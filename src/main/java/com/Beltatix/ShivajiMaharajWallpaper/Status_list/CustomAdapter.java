/*
 * Shows one RecyclerView list that mixes text rows and native ad rows, choosing the row kind from
 * each item's runtime class. getItemViewType decides the kind, onCreateViewHolder inflates
 * native_ad_row or status_row for it, and onBindViewHolder repeats the same test to cast the
 * holder and the item before filling them. populateNativeAdView is static, so the store list's
 * adapter fills its ad rows with it too. The adapter holds the caller's list itself, not a copy.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Status_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

/**
 * Binds the mixed list of Staus_List: a text row for each Status_Pojo and an ad row for each
 * UnifiedNativeAd.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; getItemViewType only ever returns these two, so onCreateViewHolder never
     * sees any other value.
     */
    private static final int STATUS_ROW = 0;
    private static final int AD_ROW = 1;

    private ArrayList<Object> dataSet;
    Context context;

    public CustomAdapter(ArrayList<Object> data, Context context) {
        this.dataSet = data;
        this.context = context;
    }

    /**
     * Holds the row's status_text view, looked up once when the row is inflated so that binding a
     * recycled row needs no search.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView status_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.status_text = itemView.findViewById(R.id.status_text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a UnifiedNativeAd counts as a status row, and onBindViewHolder then
        // casts it to Status_Pojo.
        return dataSet.get(position) instanceof UnifiedNativeAd ? AD_ROW : STATUS_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_ROW) {
            return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.native_ad_row, parent, false));
        }
        return new MyViewHolder(inflater.inflate(R.layout.status_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The kind is taken from the item again, which matches the holder because RecyclerView
        // hands back a holder that was created for this position's view type.
        if (getItemViewType(position) == AD_ROW) {
            populateNativeAdView((UnifiedNativeAd) dataSet.get(position), ((UnifiedNativeAdViewHolder) holder).getAdview());
        } else {
            ((MyViewHolder) holder).status_text.setText(((Status_Pojo) dataSet.get(position)).getstatus_text());
        }
    }

    /**
     * Fills the ad view's asset views, which the holder registered, then hands it the ad.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // An ad may come without an icon or a star rating, so these two are set only when present;
        // the six text assets are set without a check.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // Ads and status items both count, so positions run over the whole mixed list.
        return dataSet.size();
    }
}
