/*
 * Shows group activities as cards, each row a string map read by key, such as "img", "name",
 * "num1", "label" and "tag". The caller owns the list given to the constructor, changes it in
 * place and then notifies the adapter, while getItemCount reads its live size. onCreateViewHolder
 * inflates one card whose views ViewHolder looks up once, and onBindViewHolder fills them. A
 * callback set with setOnItemClick receives the tapped row's index.
 */
package com.fennora.xiyou.fragment_group;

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

import java.util.ArrayList;
import java.util.Map;

public class GroupActAdapter extends RecyclerView.Adapter<GroupActAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    /**
     * Null until setOnItemClick runs; while it is null, bound rows get no click listener.
     */
    private OnItemClick itemClick;

    public GroupActAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_main_inform, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The cover picture and the host avatar load through Glide from the URLs under "img" and
        // "head".
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText(arr.get(position).get("time"));
        holder.txt_content_address.setText(arr.get(position).get("address"));
        // Shows a prefix, then the joined count in the highlight colour, then "/" and the
        // capacity; num1 "3" and num2 "10" read 3/10 with only the 3 coloured.
        holder.txt_content_num.setText(Html.fromHtml("已参与<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>" + "/" + arr.get(position).get("num2")));
        // A distance of "1.5" reads as the prefix, then 1.5 in dark grey, then km.
        holder.txt_distance.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));

        // Each of the ten known category labels picks its own tag icon; a label that matches no
        // case sets no icon in this bind.
        switch (arr.get(position).get("label")) {
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "郊游":
                holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "文艺":
                holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "运动":
                holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }

        // The badge shows only when "tag" is exactly "1"; any other value hides it with GONE.
        if (arr.get(position).get("tag").equals("1")) {
            holder.imgTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }
        // The listener is attached only if a callback was registered before this bind, so
        // setOnItemClick has to be called first.
        if(itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position this holder was bound with; the owner uses it to index
                    // its lists.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Card views are found once per inflated layout; txt_label is an ImageView that holds the
     * category icon.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_content;
        ImageView img_content_head;
        TextView txt_content_name;
        TextView txt_content_time;
        TextView txt_content_address;
        ImageView imgTag;
        TextView txt_content_num;
        ImageView txt_label;
        TextView txt_distance;

        public ViewHolder(View view) {
            super(view);
            img_content = view.findViewById(R.id.img_content);
            img_content_head = view.findViewById(R.id.img_content_head);
            txt_content_name = view.findViewById(R.id.txt_content_name);
            txt_content_time = view.findViewById(R.id.txt_content_time);
            txt_content_address = view.findViewById(R.id.txt_content_address);
            imgTag = view.findViewById(R.id.img_content_tag);
            txt_content_num = view.findViewById(R.id.txt_content_num);
            txt_label = view.findViewById(R.id.txt_label);
            txt_distance = view.findViewById(R.id.txt_content_distance);
        }
    }

    public interface OnItemClick {
        void onClick(int position);
    }
    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
