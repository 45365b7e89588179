/*
 * RecyclerView adapter for activity rows held as string maps, filled by the caller and read on
 * every bind. Each bind loads two images with Glide, formats the name, time, address, participant
 * count and distance, and picks a tag icon from "label". It then builds a horizontal row of action
 * buttons from "status" and its flags. Both the row tap and the button taps go to the single
 * OnItemClick listener, with the bound position.
 */
package com.fennora.xiyou.fragment_type;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class JoinAdapter extends RecyclerView.Adapter<JoinAdapter.ViewHolder> {
    /**
     * Every map must contain label, status and group, and the keys that its status branch reads,
     * because they are compared without null checks.
     */
    private ArrayList<Map<String, String>> arr;
    private Context context;
    private OnItemClick itemClick;

    public JoinAdapter(Context context,ArrayList<Map<String,String>> arr){
        this.arr=arr;
        this.context=context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_goods_type,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText("时间:"+arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:"+arr.get(position).get("address"));
        // Renders as "已参与:" with num1 in orange, followed by "/num2"; num1 "3" and num2 "10" show
        // as 3/10.
        holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>"+arr.get(position).get("num1")+"</font>/"+arr.get(position).get("num2")));

        holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>"+arr.get(position).get("distance") +"</font>km"));

        // Labels other than these ten leave the tag image untouched.
        switch (arr.get(position).get("label")){
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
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
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }

        // Button texts for this row. For example, status "2" with appeal "1" gives two buttons,
        // and status "4" with pay not "1" gives none. Statuses not listed here also give no
        // buttons.
        List<String> data = new LinkedList<>();
        switch (arr.get(position).get("status")) {
            case "0":
                //待审核
                data.add("取消报名");
                break;
            case "1":
                //被拒绝
                data.add("取消报名");
                break;
            case "2":
                //爽约
                data.add("删除活动");
                if(arr.get(position).get("appeal").equals("1")){
                    data.add("爽约申诉");
                }
                break;
            case "3":
                //请假
                data.add("删除活动");
                if(arr.get(position).get("appeal").equals("1")){
                    data.add("爽约申诉");
                }
                break;
            case "4":
                //需要支付
                if(arr.get(position).get("pay").equals("1")){
                    data.add("待支付");
                }
                break;
            case "6":
                //可签到
                if(arr.get(position).get("ok_sign").equals("1")){
                    // The sign-in button appears only when ok_sign is "1" and sign is "0".
                    if(arr.get(position).get("sign").equals("0")){
                        data.add("  签     到  ");
                    }
                }
                break;
        }

        // A new TextAdapter and layout manager are created on every bind, replacing whatever the
        // recycled holder had.
        TextAdapter adapter = new TextAdapter(data);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.reType.setLayoutManager(layout);
        holder.reType.setAdapter(adapter);
        adapter.setItemClick(new TextAdapter.OnItemClick() {
            @Override
            public void onClick(TextView text) {
                // Calls itemClick without a null check, so setItemClick must be called before any
                // button can be tapped. position is the value captured at bind time.
                itemClick.onClick(position,text);
            }
        });

        // The row listener is attached only if a listener was set before this bind.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClick(position);
                }
            });
        }
        // Hides the group icon for "1" and shows it for any other value.
        if(arr.get(position).get("group").equals("1")){
            holder.imgGroup.setVisibility(View.GONE);
        }else{
            holder.imgGroup.setVisibility(View.VISIBLE);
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
        void onItemClick(int position);

        void onClick(int position,TextView text);
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_content,img_content_head;
        ImageView txt_label,imgGroup;
        RecyclerView reType;
        TextView txt_content_name, txt_content_time, txt_content_address, txt_content_num,txtJuLi;
        public ViewHolder(@NonNull View view) {
            super(view);
            img_content=view.findViewById(R.id.img_content);
            img_content_head=view.findViewById(R.id.img_content_head);
            txt_content_name=view.findViewById(R.id.txt_content_name);
            txt_content_time=view.findViewById(R.id.txt_content_time);
            txt_content_address=view.findViewById(R.id.txt_content_address);
            txt_content_num=view.findViewById(R.id.txt_content_num);
            txt_label=view.findViewById(R.id.txt_label);
            reType=view.findViewById(R.id.recyclerView_Goods_Type);
            txtJuLi=view.findViewById(R.id.txt_content_distance);
            imgGroup=view.findViewById(R.id.img_main_group);
        }
    }
}
