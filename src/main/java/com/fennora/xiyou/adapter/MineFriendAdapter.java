/*
 * Shows a list of friends, one row per map in the shared list. Each row gets a head image that
 * Glide loads from the "img" value and a name from "name". RecyclerView calls onCreateViewHolder
 * to inflate a row and onBindViewHolder to fill it. A listener set through setItemClick receives
 * the position of the tapped row.
 */
package com.fennora.xiyou.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

public class MineFriendAdapter extends RecyclerView.Adapter<MineFriendAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller owns the data and must notify the adapter after changing
     * it; getItemCount reads its current size each time.
     */
    private ArrayList<Map<String, String>> arr;

    public MineFriendAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @NonNull
    @Override
    public MineFriendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_friend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineFriendAdapter.ViewHolder holder, int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img"))
                .into(holder.imgHead);

        holder.txtName.setText(arr.get(position).get("name"));

        // A row bound while no listener is set stays unclickable until it is bound again.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was last bound.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    private OnItemClick itemClick;

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {

        void onClick(int Pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;

        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_msg_chat_head);
            txtName = view.findViewById(R.id.txt_mine_friend_name);
        }
    }
}
