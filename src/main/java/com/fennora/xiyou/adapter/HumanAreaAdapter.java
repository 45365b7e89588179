/*
 * Shows nearby people as rows of avatar, name, label text and distance. The values come from maps
 * with "img", "name", "label" and "distance" keys. Views are found once in the holder constructor.
 * onBindViewHolder copies the map values in and, when a callback has been set, wires a row tap to
 * report its position.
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

/**
 * 你的身边 列表
 */
public class HumanAreaAdapter extends RecyclerView.Adapter<HumanAreaAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;//点击事件

    public HumanAreaAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_human_area_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        // The label is shown as plain text here; it is not mapped to an icon as in the other
        // lists.
        holder.txtLabel.setText(arr.get(position).get("label"));
        // Two leading spaces pad the value, so "1.2km" shows as "  1.2km".
        holder.txtDistance.setText("  " + arr.get(position).get("distance"));

        // No listener is attached when itemClick is null, so setItemClick has to run before rows
        // bind.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;//头像
        TextView txtName;//名字
        TextView txtLabel;//标签
        TextView txtDistance;//距离

        public ViewHolder(View view) {
            super(view);
            imgHead = (ImageView) view.findViewById(R.id.img_human_area_head);
            txtName = (TextView) view.findViewById(R.id.txt_human_area_name);
            txtLabel = (TextView) view.findViewById(R.id.txt_human_area_label);
            txtDistance = (TextView) view.findViewById(R.id.txt_human_area_distance);
        }
    }
}
