/*
 * Looks up an item view's image and font label once by id, so an adapter can bind rows without
 * searching again. An absent id leaves null.
 */
package com.welrivia.watereffect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageview ;
    public TextView textView;

    public RecyclerViewHolder(View itemView) {

        super(itemView);

        imageview = itemView.findViewById(R.id.image);
        textView = itemView.findViewById(R.id.textFont);
    }
}
