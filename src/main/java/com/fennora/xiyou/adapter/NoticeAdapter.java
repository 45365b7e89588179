/*
 * Lists notices, one row per map. The head image is a drawable resource id stored as a decimal
 * string under "img", and the name and content text come from "name" and "content". Tapping
 * anywhere on a row reports its position to the listener set by setOnItemClick.
 */
package com.fennora.xiyou.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller; getItemCount reads its size on each call.
     */
    private ArrayList<Map<String, String>> arr;

    public NoticeAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @NonNull
    @Override
    public NoticeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_item_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeAdapter.ViewHolder holder, final int position) {
        // "img" must hold a drawable resource id as digits; a missing or non-numeric value makes
        // parseInt throw and the bind fails.
        holder.imgHead.setImageResource(Integer.parseInt(arr.get(position).get("img")));
        holder.txt_chat_name.setText(arr.get(position).get("name"));
        holder.txt_chat_content.setText(arr.get(position).get("content"));
        // Rows bound while no listener is set stay unclickable until they are rebound.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;

        TextView txt_chat_name;
        TextView txt_chat_content;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_msg_chat_head);
            txt_chat_name = view.findViewById(R.id.txt_msg_chat_name);
            txt_chat_content = view.findViewById(R.id.txt_msg_chat_content);
        }
    }

    /**
     * Callback given the adapter position of the tapped row.
     */
    public interface OnItemClick {
        void onClick(int Pos);
    }
}
