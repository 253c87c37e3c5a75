/*
 * Shows the store's RecyclerView list, mixing product rows and native ad rows picked by each
 * item's runtime class. Ad rows are filled by the static populateNativeAdView of the status list's
 * adapter, so both lists show ads the same way. A product row gets its three texts, a picture
 * loaded through Glide, and a fresh click listener on every bind.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Store_list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.Buy_Now.BuyNow;
import com.Beltatix.ShivajiMaharajWallpaper.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import static com.Beltatix.ShivajiMaharajWallpaper.Status_list.CustomAdapter.populateNativeAdView;

/**
 * Binds the mixed list of Store_List: a product row for each Store_Pojo and an ad row for each
 * UnifiedNativeAd. A tap on a product opens BuyNow with its discount price.
 */
public class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int PRODUCT_ROW = 0;
    private static final int AD_ROW = 1;

    private ArrayList<Object> dataSet;
    Context context;

    public CustomAdapter(ArrayList<Object> data, Context context) {
        this.dataSet = data;
        this.context = context;
    }

    /**
     * Keeps the four views of one inflated store_row, found once, so that rebinding only sets
     * their contents.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productname, oldprice, discountprice;
        ImageView productphoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.productname = itemView.findViewById(R.id.productname);
            this.oldprice = itemView.findViewById(R.id.oldprice);
            this.discountprice = itemView.findViewById(R.id.discountprice);
            this.productphoto = itemView.findViewById(R.id.productphoto);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a UnifiedNativeAd is treated as a product and is cast to Store_Pojo
        // when it is bound.
        return dataSet.get(position) instanceof UnifiedNativeAd ? AD_ROW : PRODUCT_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == AD_ROW) {
            return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.native_ad_row, parent, false));
        }
        return new MyViewHolder(inflater.inflate(R.layout.store_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == AD_ROW) {
            populateNativeAdView((UnifiedNativeAd) dataSet.get(position), ((UnifiedNativeAdViewHolder) holder).getAdview());
            // Returning here keeps the product binding below from casting an ad.
            return;
        }
        // Final so that the click listener created below can capture it; because each bind
        // replaces the listener, a recycled row opens the product it currently shows.
        final Store_Pojo product = (Store_Pojo) dataSet.get(position);
        MyViewHolder row = (MyViewHolder) holder;
        row.productname.setText(product.getProductName());
        row.oldprice.setText(product.getOldPrice());
        row.discountprice.setText(product.getDiscountPrice());
        // Glide loads the picture asynchronously and puts it into the ImageView once it is ready,
        // with the request tied to the adapter's context.
        Glide.with(context).load(product.getDrawable_image()).into(row.productphoto);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra carries the same discount text that the row shows.
                Intent intent = new Intent(context, BuyNow.class);
                intent.putExtra("DiscountPrice", product.getDiscountPrice());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
