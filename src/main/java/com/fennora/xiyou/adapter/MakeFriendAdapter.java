/*
 * Binds each map in arr to a group card from public_happy_world_item with an image, name, address,
 * distance, category icon and a join button. The "join" value picks the button state: "1" shows a
 * grey 已加入 with no listener, and anything else shows a yellow 加入 that calls onTwoClick. Taps
 * elsewhere on the card call onOneClick. setSelect stores one extra state, a type and a row, which
 * is applied last while binding, so with type 1 that row's button turns grey with 已申请 whatever its
 * join value says.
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
import com.fennora.xiyou.nozzle.OnItemClick;

import java.util.ArrayList;
import java.util.Map;

public class MakeFriendAdapter extends RecyclerView.Adapter<MakeFriendAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;

    private OnItemClick itemClick;

    /**
     * clickTemp and clickPos change only together, through setSelect; with both at -1 no row gets
     * the applied-for look.
     */
    private int clickTemp = -1;
    private int clickPos = -1;

    public MakeFriendAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_happy_world_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_make_content);
        holder.txt_make_name.setText(arr.get(position).get("name"));
        holder.txt_make_address.setText(arr.get(position).get("address"));
        holder.txt_make_distance.setText(arr.get(position).get("distance"));

        // A null "join" value makes equals throw, so every map needs this key.
        if(arr.get(position).get("join").equals("1")){              //已加入

            holder.img_make_join.setBackgroundResource(R.drawable.bg_join_gray);
            holder.img_make_join.setText("已加入");
            // Clearing the listener matters on recycled holders, whose button may still hold one
            // from a row that was not joined.
            holder.img_make_join.setOnClickListener(null);
        }else{

            holder.img_make_join.setBackgroundResource(R.drawable.bg_join_yellow);
            holder.img_make_join.setText("加入");

            if(itemClick != null){

                holder.img_make_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        itemClick.onTwoClick(position);
                    }
                });
            }
        }

        // Same ten labels and icons as in MainAdapter; any other label leaves the icon as the
        // holder already had it.
        switch (arr.get(position).get("label")){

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

        if(itemClick != null){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClick.onOneClick(position);
                }
            });
        }

        // Runs after the join branch, so it overrides it: after setSelect(1, 4), row 4 shows 已申请
        // even when its join value is not "1". Only the text and background change, so any
        // listener set above stays on the button.
        if(clickTemp == 1){

            if(clickPos == position){

                holder.img_make_join.setBackgroundResource(R.drawable.bg_join_gray);
                holder.img_make_join.setText("已申请");
            }
        }
    }

    public void setSelect(int type,int position){

        this.clickTemp = type;
        this.clickPos = position;
        // Rebinds every row so that a row marked before is redrawn from its own data.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img_make_content;
        TextView img_make_join;
        TextView txt_make_name;
        TextView txt_make_address;
        TextView txt_make_distance;
        ImageView txt_label;

        public ViewHolder(View view) {
            super(view);
            img_make_content = (ImageView) view.findViewById(R.id.img_make_content);
            img_make_join = (TextView) view.findViewById(R.id.img_make_join);
            txt_label = (ImageView) view.findViewById(R.id.txt_make_label);
            txt_make_name = (TextView) view.findViewById(R.id.txt_make_name);
            txt_make_address = (TextView) view.findViewById(R.id.txt_make_address);
            txt_make_distance = (TextView) view.findViewById(R.id.txt_make_distance);
        }
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
