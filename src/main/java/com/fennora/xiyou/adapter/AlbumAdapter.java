/*
 * Shows each string of a caller-owned list as one picture row: onCreateViewHolder inflates
 * item_album, onBindViewHolder has Glide load the string at that position into the row's
 * ImageView, and a row tap goes to the OnItemClick set before binding.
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
 * Album pictures (URLs or local paths, handed to Glide); a tap reports the picture's position.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    /**
     * Kept by reference, so a change to the caller's list shows only after the caller notifies
     * this adapter.
     */
    private List<String> list;
    /**
     * Null until setItemClick; a row bound while it is null gets no tap handler from this adapter.
     */
    private OnItemClick itemClick;

    public AlbumAdapter(List<String> list) {
        this.list = list;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(list.get(position)).into(holder.imgAlbum);
        // The tap handler is attached only at bind time, so a listener set after a row is bound
        // reaches that row only when it is bound again.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAlbum;

        public ViewHolder(View view) {
            super(view);
            imgAlbum = view.findViewById(R.id.img_album_item);
        }
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
