/*
 * Shows activity cards from maps with "img", "head", "name", "time", "address", "num1", "num2",
 * "distance", "label" and "tag" keys. Each card gets a cover image and an avatar through Glide,
 * time and address text with fixed prefixes, HTML-styled count and distance lines, and a tag icon
 * chosen from the label. An extra marker appears only when "tag" is "1". Taps are reported through
 * the OnItemClick interface from the nozzle package, with separate methods for the card, the like
 * control and the message control.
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

public class HumanInformAdapter extends RecyclerView.Adapter<HumanInformAdapter.ViewHolder> {

    private ArrayList<Map<String,String>> arr;
    /**
     * An interface shared with other code; this adapter calls its onOneClick, onTwoClick and
     * onThreeClick methods.
     */
    private OnItemClick itemClick;//监听

    public HumanInformAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_human_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        // A second Glide load puts the "head" image into the small avatar view, separate from the
        // cover image above.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);//头像

        holder.txt_content_name.setText(arr.get(position).get("name"));//标签博主
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:"+arr.get(position).get("address"));
        // Html.fromHtml renders the first count in a highlight colour. For example, num1 "3" and
        // num2 "10" show as 已参与3/10 with only the 3 coloured.
        holder.txt_content_num.setText(Html.fromHtml("已参与<font color='#FC914A'>"+arr.get(position).get("num1")+"</font>/"+ arr.get(position).get("num2")));

        holder.img_human_heart.setVisibility(View.GONE);//点赞按钮不可见
        holder.img_human_message.setVisibility(View.GONE);//留言按钮不可见
        // The distance works the same way: the value sits in a coloured font tag between the fixed
        // prefix and the "km" suffix.
        holder.txt_distance.setText(Html.fromHtml("距离<font color='#333333'>"+ arr.get(position).get("distance") +"</font>km"));
        // "label" must be present, as a switch on a null String throws NullPointerException.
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

        // Because equals is called on the stored value, "tag" must be present. Only the exact
        // string "1" shows the marker.
        if (arr.get(position).get("tag").equals("1")) {
            holder.imgTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }

        // Three listeners are set on each bind, and each captures this bind's position.
        if (itemClick != null) {
            holder.img_human_heart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onTwoClick(position);
                }
            });
            holder.img_human_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onThreeClick(position);
                }
            });
            // A tap on the card body goes to onOneClick.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onOneClick(position);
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

    /**
     * Looks up the card's views once per holder, so the row layout must contain all eleven ids
     * used below.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_content;//内容
        ImageView img_content_head;//内容头像
        TextView txt_content_name;//内容标签博主
        TextView txt_content_time;//具体时间
        TextView txt_content_address;//地址
        ImageView imgTag;//内容标签
        TextView txt_content_num;//活动人数
        ImageView txt_label;//兴趣标签
        ImageView img_human_heart;//点赞按钮
        ImageView img_human_message;//留言按钮
        TextView txt_distance;//活动距离

        public ViewHolder(View view) {
            super(view);
            img_content = (ImageView) view.findViewById(R.id.img_content);
            img_content_head = (ImageView) view.findViewById(R.id.img_content_head);
            txt_content_name = (TextView) view.findViewById(R.id.txt_content_name);
            txt_content_time = (TextView) view.findViewById(R.id.txt_content_time);
            txt_content_address = (TextView) view.findViewById(R.id.txt_content_address);
            imgTag = (ImageView) view.findViewById(R.id.img_content_tag);
            txt_content_num= (TextView) view.findViewById(R.id.txt_content_num);
            txt_label= (ImageView) view.findViewById(R.id.txt_label);
            img_human_heart= (ImageView) view.findViewById(R.id.img_human_heart);
            img_human_message= (ImageView) view.findViewById(R.id.img_human_message);
            txt_distance= (TextView) view.findViewById(R.id.txt_content_distance);
        }
    }
}
