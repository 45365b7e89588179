/*
 * Binds each map in arr to an activity card inflated from public_main_inform. A card shows two
 * Glide image loads, plain and HTML-styled text, a category icon chosen by the "label" value, and
 * two badges whose visibility follows "tag" and "group". The list is held by reference, so the
 * caller changes it and notifies the adapter itself. Clicks go to one OnItemClick from the nozzle
 * package and are split into three callbacks by the view tapped: the whole card, the address line
 * or the head image, each reporting the position the row was bound at.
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

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    /**
     * Each map must carry every key read in onBindViewHolder; a null "label" makes the switch
     * throw a NullPointerException, and a null "tag" or "group" makes equals throw one.
     */
    private ArrayList<Map<String, String>> arr;
    /**
     * Stays null until setOnItemClick is called; while it is null, rows are bound without click
     * listeners.
     */
    private OnItemClick itemClick;

    public MainAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_main_inform,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Glide is given the application instance rather than the row's context, so loads are not
        // tied to one activity's lifecycle.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);  //图片
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);  //头像
        holder.txt_content_name.setText(arr.get(position).get("name")); //名字
        holder.txt_content_time.setText("时间:"+arr.get(position).get("time")); //时间
        holder.txt_content_address.setText("地址:"+arr.get(position).get("address")); //地址
        // Only num1 sits inside the font tag, so with num1 "3" and num2 "10" the line reads
        // 已参与3/10 with just the 3 coloured.
        holder.txt_content_num.setText( //已参与
                Html.fromHtml("已参与<font color='#FC914A'>"+arr.get(position).get("num1")+"</font>"+"/"+arr.get(position).get("num2")));

        // With distance "2.5" this shows 距离2.5km, with only 2.5 in the tag's colour.
        holder.txt_distance.setText(Html.fromHtml("距离<font color='#333333'>"+arr.get(position).get("distance")+"</font>km")); //距离

        // Each of the ten labels maps to one tag icon; a label outside these ten leaves the icon
        // untouched by this bind.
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

        // Both branches set visibility so that a recycled holder does not keep the badge state of
        // the row it showed before.
        if(arr.get(position).get("tag").equals("1")){  //is_tag

            holder.imgTag.setVisibility(View.VISIBLE);
        }else{
            holder.imgTag.setVisibility(View.GONE);
        }

        // Opposite sense to tag: "1" hides the group badge and any other value shows it.
        if(arr.get(position).get("group").equals("1")){

            holder.imgGroup.setVisibility(View.GONE);
        }else{
            holder.imgGroup.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only while binding, so an itemClick set after rows are bound
        // reaches only rows bound afterwards.
        if(itemClick != null){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position captured when this row was bound, not one looked up at
                    // click time.
                    itemClick.onOneClick(position);
                }
            });

            // The address and head views get their own listeners, which take those taps, so they
            // go to onTwoClick and onThreeClick rather than onOneClick.
            holder.txt_content_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClick.onTwoClick(position);
                }
            });

            holder.img_content_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClick.onThreeClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        return arr.size();
    }

    public void setOnItemClick(OnItemClick itemClick) {

        this.itemClick = itemClick;
    }

    /**
     * Finds all ten views once per inflated row, so binding never searches the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img_content;
        ImageView img_content_head;
        TextView txt_content_name;
        TextView txt_content_time;
        TextView txt_content_address;
        TextView txt_content_num;
        TextView txt_distance;
        ImageView txt_label;
        ImageView imgTag;
        ImageView imgGroup;

        public ViewHolder(View view) {
            super(view);
            img_content = (ImageView) view.findViewById(R.id.img_content);
            img_content_head = (ImageView) view.findViewById(R.id.img_content_head);
            txt_content_name = (TextView) view.findViewById(R.id.txt_content_name);
            txt_content_time = (TextView) view.findViewById(R.id.txt_content_time);
            txt_content_address = (TextView) view.findViewById(R.id.txt_content_address);
            imgTag = (ImageView) view.findViewById(R.id.img_content_tag);
            txt_content_num = (TextView) view.findViewById(R.id.txt_content_num);
            txt_label = (ImageView) view.findViewById(R.id.txt_label);
            txt_distance = (TextView) view.findViewById(R.id.txt_content_distance);
            imgGroup = (ImageView) view.findViewById(R.id.img_main_group);
        }
    }
}
