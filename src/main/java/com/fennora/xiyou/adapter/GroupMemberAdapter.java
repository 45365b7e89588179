/*
 * Shows group members as avatar-and-name cells followed by one extra trailing cell with the add
 * icon and a fixed caption. getItemCount returns one more than the member count, and
 * onBindViewHolder treats the position equal to the member count as that extra cell. Taps on every
 * cell, the extra one included, go to onOneClick with the position, so the receiver must compare
 * it with the list size.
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

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public GroupMemberAdapter(ArrayList<Map<String, String>> arr){
        this.arr=arr;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtName;
        public ViewHolder(View view) {
            super(view);
            imgHead=(ImageView) view.findViewById(R.id.image_group_member_head);
            txtName=(TextView) view.findViewById(R.id.txt_group_member_name);


        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_circle_img_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // When the list is empty, getItemCount still returns 1, but this check skips binding, so
        // that single cell shows only what the inflated layout holds and gets no click listener.
        if (arr.size()!=0) {
            // With 3 members, positions 0 to 2 bind members and position 3, equal to arr.size(),
            // binds the add cell without reading the list.
            if (position == arr.size()) {
                holder.imgHead.setImageResource(R.mipmap.icon_group_add);
                holder.txtName.setText("邀请");
            } else {
                Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
                holder.txtName.setText(arr.get(position).get("name"));
            }
            if (itemClick != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.onOneClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra count is for the trailing add cell, which has no entry in arr.
        return arr.size()+1;
    }

    public interface OnItemClick{
        void onOneClick(int position);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
