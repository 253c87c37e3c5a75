/*
 * Shows each CommentModel as a commentlayout row, with the author's name followed by " - " and
 * then the comment text. It keeps the list it is given by reference and reads from it on every
 * bind, so each row shows the list's contents at bind time.
 */
package com.Beltatix.ShivajiMaharajWallpaper.Comments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Beltatix.ShivajiMaharajWallpaper.R;

import java.util.ArrayList;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    private ArrayList<CommentModel> dataSet;
    String name;
    Context context;


    public CustomAdapter(ArrayList<CommentModel> data, Context mcontext) {
        this.dataSet = data;
        this.context = mcontext;
    }


    // create a new view
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commentlayout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    // replace the contents of a view
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        TextView textViewName = holder.textname;
        TextView textViewcomment = holder.text_comment;




        // Example: the name "user1" shows as "user1 - ", and a missing name becomes the text "null
        // - ".
        textViewName.setText(dataSet.get(position).getUserName()+" - ");
        textViewcomment.setText(dataSet.get(position).getUserComment());

        Log.e("img_ui_c", "UserName "+dataSet.get(position).getUserName()+" UserComment "+dataSet.get(position).getUserComment());

    }


    // return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Looks up the two text views once per inflated row, so onBindViewHolder only has to set their
     * text.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        TextView text_comment;






        public MyViewHolder(final View v) {
            super(v);



            this.textname = v.findViewById(R.id.text_name);
            this.text_comment = v.findViewById(R.id.text_comment);



        }
    }
}
