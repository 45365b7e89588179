/*
 * Renders each map in arr as a card from public_goods_type: Glide loads the two images, text
 * fields come from string keys, and a group badge and a label icon are set. A nested horizontal
 * list built from the "sign" and "ok_sign" keys holds at most one text. A tap on the whole card
 * reports onItemClick(position); a tap on that text reports onClick(position, text) through the
 * listener set by setItemClick.
 */
package com.fennora.xiyou.fragment_type;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    /**
     * Held by reference, so the caller's changes appear after it calls a notify method.
     */
    private ArrayList<Map<String, String>> arr;
    private Context context;
    private OnItemClick itemClick;

    public SignAdapter(Context activity, ArrayList<Map<String, String>> arr) {
        this.arr = arr;
        this.context = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_goods_type, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SignAdapter.ViewHolder holder, final int position) {
        //活动图标
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        //发起人头像
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        //活动主题
        holder.txt_content_name.setText(arr.get(position).get("name"));
        //发起时间
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        //地址
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        //已参与人数
        holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>/" + arr.get(position).get("num2")));
        //距离
        holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));
        List<String> texts = new LinkedList<>();
        //是否是小组
        if (arr.get(position).get("group").equals("1")) {
            holder.imgGroup.setVisibility(View.GONE);
        } else {
            holder.imgGroup.setVisibility(View.VISIBLE);
        }
        //标签图标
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
        //签到状态
        switch (arr.get(position).get("sign")) {
            case "0":
                break;
            case "1":
                if (arr.get(position).get("ok_sign").equals("1")) {
                    //去签到
                    texts.add("  签     到  ");
                }
                break;
            case "2":
                //已签到
                texts.add("已签到");
                break;
        }
        // A new TextAdapter and a new horizontal layout manager are set on every bind.
        TextAdapter textAdapter = new TextAdapter(texts);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.reType.setLayoutManager(layout);
        holder.reType.setAdapter(textAdapter);
        textAdapter.setItemClick(new TextAdapter.OnItemClick() {
            @Override
            public void onClick(TextView text) {
                // Forwards the text tap with this row's position; itemClick is used here without a
                // null check.
                itemClick.onClick(position, text);
            }
        });
        //点击监听
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    /**
     * Caches the row's child views once per inflated layout, so binds avoid repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_content, img_content_head, txt_label, imgGroup;
        TextView txt_content_name, txt_content_num, txt_content_time, txt_content_address, txtJuLi;
        RecyclerView reType;

        public ViewHolder(View view) {
            super(view);
            img_content = (ImageView) view.findViewById(R.id.img_content);
            img_content_head = (ImageView) view.findViewById(R.id.img_content_head);
            txt_content_name = (TextView) view.findViewById(R.id.txt_content_name);
            txt_content_time = (TextView) view.findViewById(R.id.txt_content_time);
            txt_content_address = (TextView) view.findViewById(R.id.txt_content_address);
            txt_content_num = (TextView) view.findViewById(R.id.txt_content_num);
            txt_label = view.findViewById(R.id.txt_label);
            reType = view.findViewById(R.id.recyclerView_Goods_Type);
            txtJuLi = view.findViewById(R.id.txt_content_distance);
            imgGroup = view.findViewById(R.id.img_main_group);
        }
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * onItemClick reports a tap on the whole row and onClick a tap on a text in its nested list.
     */
    public interface OnItemClick {
        void onItemClick(int position);

        void onClick(int position, TextView text);
    }
}
