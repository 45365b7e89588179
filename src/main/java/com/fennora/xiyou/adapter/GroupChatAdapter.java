/*
 * Renders chat-room rows from a list of string maps with the public_item_room layout. Each row
 * shows a Glide-loaded picture from "img", the "name" text, an owner badge when "owner" is "1",
 * and a tag icon picked from the "label" value. The divider is hidden only on the final row, and a
 * whole-row tap reports its bound position to the listener set with setOnItemClick. The list is
 * held by reference and read on every bind.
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

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public GroupChatAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_group_head;
        TextView txt_group_name;
        ImageView txt_label;
        View line;
        ImageView imgOwner;

        /**
         * The view ids match those used by the group row layout, so public_item_room must define
         * all five of them.
         */
        public ViewHolder(View view) {
            super(view);
            img_group_head = (ImageView) view.findViewById(R.id.img_group_head);
            txt_group_name = (TextView) view.findViewById(R.id.txt_group_name);
            txt_label = (ImageView) view.findViewById(R.id.txt_label);
            line = view.findViewById(R.id.txt_group_line);
            imgOwner = (ImageView) view.findViewById(R.id.img_mine_owner);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_item_room, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loading through the application instance ties the request to the app rather than to the
        // hosting activity.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_group_head);
        holder.txt_group_name.setText(arr.get(position).get("name"));
        // The "owner" entry is required: a null value makes equals throw. Setting GONE in the
        // other branch clears a badge left on a recycled holder.
        if (arr.get(position).get("owner").equals("1")){
            holder.imgOwner.setVisibility(View.VISIBLE);
        } else {
            holder.imgOwner.setVisibility(View.GONE);
        }
        // The String switch throws if "label" is missing. An unmatched label leaves the icon from
        // the holder's previous row in place, as there is no default case.
        switch (arr.get(position).get("label")) {
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "运动":
                holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "文艺":
                holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "郊游":
                holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }
        // Example: with 4 rooms, only position 3 hides its line; positions 0 to 2 show it,
        // including holders reused from a former last row.
        if (position == arr.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        if (itemClick != null) {
            // The clicked position is the one captured when this holder was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
