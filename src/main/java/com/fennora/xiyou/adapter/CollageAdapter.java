/*
 * Binds activity cards, each a string map, into RecyclerView rows. Each row shows a cover image,
 * name, time, address, joined count, distance and a category tag icon. onBindViewHolder reads
 * every field by key at the row's position. It wires two taps, on the whole row and on the head
 * view, to the OnItemClick interface from the nozzle package. The callback must be set before rows
 * bind, because listeners are attached only while binding.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.nozzle.OnItemClick;

import java.util.ArrayList;
import java.util.Map;

public class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.ViewHolder> {

    /**
     * Card data, read by the keys "img", "name", "time", "address", "num1", "num2", "distance" and
     * "label", and held by reference.
     */
    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;
    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public CollageAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public CollageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.public_collage_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance())
                .load(arr.get(position).get("img"))
                .into(holder.img_content);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        // Time and address get fixed prefixes. A missing key prints "null", since string
        // concatenation turns null into that text.
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        // Builds HTML so that only the joined number is colored: num1 "3" and num2 "10" give
        // "已参与:3/10" with just the 3 inside the font span.
        holder.txt_content_num.setText(Html.fromHtml("已参与:" + "<font color='#FC914A'>" +
                arr.get(position).get("num1") + "</font>/" +
                arr.get(position).get("num2")));
        // The distance is shown as given, with "km" outside the span; for example, "1.2" renders
        // as "距离1.2km".
        holder.txtJuLi.setText(Html.fromHtml("距离" +
                "<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));

        // Maps the ten category names to their tag icons. The label must be non-null, and a label
        // matching none of them sets no icon, so the view keeps whatever it last showed.
        switch (arr.get(position).get("label")) {
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "运动":
                holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "郊游":
                holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "文艺":
                holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }

        if (itemClick != null) {
            // A row tap goes to onOneClick and a head tap to onTwoClick, each with the position
            // captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onOneClick(position);
                }
            });
            holder.img_content_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onTwoClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used only as the second click target; nothing is bound into it.
         */
        TextView img_content_head;
        ImageView img_content, txt_label;
        TextView txt_content_name, txt_content_time, txt_content_address, txt_content_num;
        TextView txtJuLi;

        public ViewHolder(View view) {
            super(view);
            img_content = view.findViewById(R.id.img_content);
            img_content_head = view.findViewById(R.id.img_content_head);
            txt_content_name = view.findViewById(R.id.txt_content_name);
            txt_content_time = view.findViewById(R.id.txt_content_time);
            txt_content_address = view.findViewById(R.id.txt_content_address);
            txt_content_num = view.findViewById(R.id.txt_content_num);
            txt_label = view.findViewById(R.id.txt_label);
            txtJuLi = view.findViewById(R.id.txt_collage_juli);
        }
    }

}
