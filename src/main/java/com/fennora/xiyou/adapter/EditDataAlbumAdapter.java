/*
 * Shows album images from a list of strings, each passed straight to Glide, with a delete icon per
 * image that reports its position through OnItemClick. The list is held by reference, so a caller
 * that removes the reported entry must also notify the adapter. Only then do the rows and their
 * captured positions update.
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

public class EditDataAlbumAdapter extends RecyclerView.Adapter<EditDataAlbumAdapter.ViewHolder> {

    /**
     * Each entry is handed to Glide's load, so it may be any string Glide accepts, such as a URL
     * or a file path.
     */
    private List<String> list;
    private OnItemClick itemClick;

    public EditDataAlbumAdapter(List<String> list) {
        this.list = list;
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public EditDataAlbumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.public_img_album, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance())
                .load(list.get(position))
                .into(holder.img_content);
        if (itemClick != null) {
            // Only the delete icon is clickable; the image itself has no listener. The reported
            // position is fixed when the row is bound.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        ImageView img_content, imgDelete;
        public ViewHolder(View view) {
            super(view);
            img_content = view.findViewById(R.id.img_content);
            imgDelete = view.findViewById(R.id.img_album_delete);
        }
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
