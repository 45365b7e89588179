/*
 * Shows each string of a caller-owned list as one picture in item_my_dynamic_img rows: Glide loads
 * the string at the bound position into the row's ImageView, and a row tap calls onImgClick with
 * that position if an OnItemClick was set before binding.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.List;

/**
 * The pictures of one post in a dynamics list (a horizontal row); a tap reports the picture's
 * position when a listener is set.
 */
public class MyDynamicImgAdapter extends RecyclerView.Adapter<MyDynamicImgAdapter.ViewHolder> {

    private List<String> list;
    /**
     * Null until setItemClick; a row bound while it is null gets no tap handler here.
     */
    private OnItemClick itemClick;

    public MyDynamicImgAdapter(List<String> list) {
        this.list = list;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_dynamic_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide gets MainApp.getInstance() as its context, not the context of the row's view.
        Glide.with(MainApp.getInstance()).load(list.get(position)).into(holder.imgContent);
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed is the one captured when the row was bound.
                    itemClick.onImgClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgContent;

        public ViewHolder(View view) {
            super(view);
            imgContent = view.findViewById(R.id.img_dynamic_item);
        }
    }

    public interface OnItemClick {
        void onImgClick(int position);
    }
}
