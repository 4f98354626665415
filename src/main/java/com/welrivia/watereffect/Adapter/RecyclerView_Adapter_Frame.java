/*
 * Feeds a RecyclerView one item_image row per Data_Model, showing that item's image resource. The
 * list is kept by reference, so the count and each bind follow whatever that list holds when they
 * run.
 */
package com.welrivia.watereffect.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welrivia.watereffect.Modle.Data_Model;
import com.welrivia.watereffect.R;
import com.welrivia.watereffect.RecyclerViewHolder;

import java.util.ArrayList;

/**
 * Shows the effect, filter or sticker thumbnails, one image each.
 */
public class RecyclerView_Adapter_Frame extends RecyclerView.Adapter<RecyclerViewHolder> {
    private Context context;
    private ArrayList<Data_Model> arrayList;

    public RecyclerView_Adapter_Frame(Context context, ArrayList<Data_Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // getImage returns an Integer, which is unboxed here, so a null image throws a
        // NullPointerException during binding.
        holder.imageview.setImageResource(arrayList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
