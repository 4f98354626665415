/*
 * Feeds a RecyclerView one item_font row per Data_Modle_Font_Style, in list order. The list is
 * kept by reference, and both the count and each bind read it as it stands, so the adapter must be
 * told of any change made to that list afterwards.
 */
package com.welrivia.watereffect.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrivia.watereffect.Modle.Data_Modle_Font_Style;
import com.welrivia.watereffect.R;
import com.welrivia.watereffect.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * Shows each font's name written in that font, loaded from assets.
 */
public class RecyclerView_Adapter_Font extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context context;
    private ArrayList<Data_Modle_Font_Style> arrayList;

    public RecyclerView_Adapter_Font(Context context, ArrayList<Data_Modle_Font_Style> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Data_Modle_Font_Style font = arrayList.get(position);
        holder.textView.setText(font.getName());
        // A new Typeface is built from the asset path on every bind. A path that is missing from
        // assets makes createFromAsset throw a RuntimeException.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font.getFontFile()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
