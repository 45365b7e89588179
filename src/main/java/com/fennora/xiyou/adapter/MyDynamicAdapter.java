/*
 * Shows a feed of posts. Each row takes its avatar, name, text and time from a map in arr, and its
 * picture URLs from the list at the same index in arrayList, so both lists must keep the same
 * length and order. A row with pictures shows a horizontal nested RecyclerView driven by a new
 * MyDynamicImgAdapter; a row without pictures hides it. Taps on the heart, the message icon and a
 * picture all go to one OnItemClick listener. removeArr drops one post from both lists together.
 */
package com.fennora.xiyou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.List;
import java.util.Map;

public class MyDynamicAdapter extends RecyclerView.Adapter<MyDynamicAdapter.ViewHolder> {
    private Context context;

    /**
     * Each map is read with the keys "img", "name", "content" and "time".
     */
    private ArrayList<Map<String, String>> arr;
    /**
     * Picture URLs per post, indexed like arr; an empty list means the post has no pictures.
     */
    private ArrayList<List<String>> arrayList;

    public MyDynamicAdapter(Context context, ArrayList<Map<String, String>> arr, ArrayList<List<String>> arrayList) {
        this.arr = arr;
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyDynamicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_dynam_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDynamicAdapter.ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img"))
                .into(holder.imgHead);
        holder.userName.setText(arr.get(position).get("name"));
        holder.content.setText(arr.get(position).get("content"));
        holder.txtTime.setText(arr.get(position).get("time"));

        // Each bind builds a fresh image adapter and layout manager, because a recycled row may
        // last have shown another post's pictures.
        if (arrayList.get(position).size() != 0) {
            holder.reItem.setVisibility(View.VISIBLE);
            MyDynamicImgAdapter imgAdapter = new MyDynamicImgAdapter(arrayList.get(position));
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.reItem.setLayoutManager(layout);
            holder.reItem.setAdapter(imgAdapter);
            imgAdapter.setItemClick(new MyDynamicImgAdapter.OnItemClick() {
                @Override
                public void onImgClick(int imgP) {
                    // Passes the post position and the picture's index within that post; for
                    // example, the second picture of the fourth post gives (3, 1).
                    itemClick.onThreeClick(position, imgP);
                }
            });
        } else {
            holder.reItem.setVisibility(View.GONE);
        }

        // Heart and message taps are only wired when a listener is set at bind time, and they
        // report just the post position.
        if (itemClick != null) {
            holder.imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onOneClick(position);
                }
            });
            holder.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onTwoClick(position);
                }
            });
        }
    }

    /**
     * Removes the post at position from both lists in the same step so they stay aligned.
     */
    public void removeArr(int position) {
        arr.remove(position);
        arrayList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows from position to the end, since each one's captured position moves down
        // by one. For example, removing index 1 of 5 posts leaves 4, so 3 rows are rebound
        // starting at 1.
        notifyItemRangeChanged(position, arr.size() - position);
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
        void onOneClick(int Pos);

        void onTwoClick(int Pos);

        void onThreeClick(int Pos, int imgPos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        ImageView imgHeart;
        ImageView imgMsg;

        TextView userName;
        TextView content;
        TextView txtTime;

        RecyclerView reItem;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_comment_head);
            userName = view.findViewById(R.id.txt_comment_user_name);
            content = view.findViewById(R.id.txt_my_dynamic_content);
            txtTime = view.findViewById(R.id.txt_dynam_time);
            reItem = view.findViewById(R.id.recyclerView_Item_Circle);
            imgHeart = view.findViewById(R.id.img_human_heart);
            imgMsg = view.findViewById(R.id.img_human_message);
        }
    }
}
