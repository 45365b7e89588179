/*
 * Shows user entries, an avatar and a name, from string maps in the item_tag layout, and reports
 * taps on a whole row through OnItemClick. Only the "head" and "name" keys are read, at the bound
 * position.
 */
package com.fennora.xiyou.adapter;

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

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;
    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public DetailAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public DetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_tag, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance())
                .load(arr.get(position).get("head"))
                .into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        if (itemClick != null) {
            // The whole row is the click target. It reports the position captured when this holder
            // was last bound, and only if the callback was set before that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.OnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    //点击事件回调
    public interface OnItemClick {
        void OnClick(int position);
    }

    /**
     * Holds the avatar and name views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtName;
        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.txt_detail_user_head);
            txtName = view.findViewById(R.id.txt_detail_user_name);
        }
    }
}
