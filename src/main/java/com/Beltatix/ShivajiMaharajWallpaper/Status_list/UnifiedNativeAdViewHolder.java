/*
 * Holds one native-ad row: the constructor finds the UnifiedNativeAdView in the item view and
 * registers its children as the headline, body, call-to-action, icon, price, star rating, store
 * and advertiser asset views, so the ads SDK knows where each asset goes. getAdview exposes that
 * view for filling.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Status_list;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adview;
    CheckBox startVideoAdsMuted;
    Button refresh;
    TextView videoStatus;

    public UnifiedNativeAdViewHolder(View view)
    {

        super(view);
        // The item layout must hold ad_adview; without it the calls below throw
        // NullPointerException.
        adview = view.findViewById(R.id.ad_adview);


        adview.setHeadlineView(adview.findViewById(R.id.ad_headline));
        adview.setBodyView(adview.findViewById(R.id.ad_body));
        adview.setCallToActionView(adview.findViewById(R.id.ad_call_to_action));
        adview.setIconView(adview.findViewById(R.id.ad_icon));
        adview.setPriceView(adview.findViewById(R.id.ad_price));
        adview.setStarRatingView(adview.findViewById(R.id.ad_stars));
        adview.setStoreView(adview.findViewById(R.id.ad_store));
        adview.setAdvertiserView(adview.findViewById(R.id.ad_advertiser));




    }

    public UnifiedNativeAdView getAdview() {
        return adview;
    }


}
