/*
 * Shows invitation rows from maps with "img", "name", "time", "address", "num1", "num2" and
 * "label" keys. Each row has an image, a name, time and address with fixed prefixes, a
 * participation count with the first number highlighted through HTML, and a tag icon chosen from
 * the label. Only the invite button reports taps, not the whole row, and it passes the row
 * position to the OnItemClick set by setItemClick. The callback must be set before binding, since
 * listeners are only attached then.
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

import java.util.ArrayList;
import java.util.Map;

/**
 * 邀请列表
 */
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {

    private ArrayList<Map<String,String>> arr;
    private OnItemClick itemClick;//按钮事件

    public InviteAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_invite_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        holder.txtTime.setText("时间:" + arr.get(position).get("time"));
        holder.txtAddress.setText("地址:"+arr.get(position).get("address"));

        // The prefix here ends in a colon. For example, num1 "2" and num2 "8" render as 已参与:2/8
        // with the 2 coloured.
        holder.txtNum.setText(Html.fromHtml("已参与:<font color='#FC914A'>"+arr.get(position).get("num1")+"</font>/"+ arr.get(position).get("num2")));
        // Requires "label", since switching on a null String throws NullPointerException. The same
        // ten labels map to the same icons as in the other lists.
        switch (arr.get(position).get("label")){
            case "桌游":
                holder.txtLabel.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "冒险":
                holder.txtLabel.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "轰趴":
                holder.txtLabel.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "美食":
                holder.txtLabel.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "唱K":
                holder.txtLabel.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "网游":
                holder.txtLabel.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "运动":
                holder.txtLabel.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "郊游":
                holder.txtLabel.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "文艺":
                holder.txtLabel.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "其他":
                holder.txtLabel.setImageResource(R.mipmap.icon_other_tag);
                break;
        }

        if (itemClick != null) {
            // Only txtYao gets a listener, so taps elsewhere on the row are not reported.
            holder.txtYao.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Holds the row views, found once by id. The imgHead field reads the view with id img_content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;//内容
        ImageView txtLabel;//兴趣标签
        TextView txtName;//标签博主
        TextView txtTime;//具体时间
        TextView txtAddress;//地址
        /**
         * A TextView that serves as the invite button.
         */
        TextView txtYao;//邀请按钮

        TextView txtNum;//活动人数

        public ViewHolder(View view) {
            super(view);
            imgHead = (ImageView) view.findViewById(R.id.img_content);
            txtLabel= (ImageView) view.findViewById(R.id.txt_label);
            txtName = (TextView) view.findViewById(R.id.txt_content_name);
            txtTime = (TextView) view.findViewById(R.id.txt_content_time);
            txtAddress = (TextView) view.findViewById(R.id.txt_content_address);
            txtYao= (TextView) view.findViewById(R.id.txt_invite_yao);
            txtNum= (TextView) view.findViewById(R.id.txt_content_num);
        }
    }
}
