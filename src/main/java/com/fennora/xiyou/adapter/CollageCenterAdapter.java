/*
 * Lists activity cards that each carry an invite button. Each row combines a string map with an
 * integer in a parallel status list that records whether the row has been invited.
 * onBindViewHolder fills the card fields, picks the tag icon, styles the invite view from the
 * status, and wires its tap to this class's OnItemClick, passing the view itself. setStatus marks
 * one row as invited in the shared list and redraws, so after a tap the caller can call it to
 * switch that row's button.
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
import java.util.List;
import java.util.Map;

public class CollageCenterAdapter extends RecyclerView.Adapter<CollageCenterAdapter.ViewHolder> {

    /**
     * Card data, read by the keys "img", "name", "time", "address", "dis", "xsd", "num1", "num2"
     * and "label", and held by reference.
     */
    private ArrayList<Map<String, String>> arr;
    /**
     * Invite state per row, indexed like arr. A value of 1 means invited, and any other value
     * shows the invite button.
     */
    private List<Integer> status;
    private OnItemClick itemClick;

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public CollageCenterAdapter(ArrayList<Map<String, String>> arr, List<Integer> list) {
        this.arr = arr;
        this.status = list;
    }

    @Override
    public CollageCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.public_collage_itrm, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance())
                .load(arr.get(position).get("img"))
                .into(holder.img_content);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        // Distance is read from the "dis" key and shown as given, followed by "km" outside the
        // colored span.
        holder.txt_happy_distance.setText(Html.fromHtml("距离" +
                "<font color='#333333'>" + arr.get(position).get("dis") + "</font>km"));
        // The "xsd" value is shown as raw text with no prefix.
        holder.txt_collage_xsd.setText(arr.get(position).get("xsd"));
        // For example, num1 "5" and num2 "8" render as "已参与:5/8" with only the 5 colored.
        holder.txt_content_num.setText(Html.fromHtml("已参与:" + "<font color='#FC914A'>" +
                arr.get(position).get("num1") + "</font>/" +
                arr.get(position).get("num2")));

        // The label must be non-null; a label outside these ten sets no icon.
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

        // Both branches set the background and the text, so a recycled holder never keeps another
        // row's invite state. For example, status 1 shows "已邀请" on bg_yao_gray.
        if (status.get(position) == 1) {
            holder.txt_collage_yao.setBackgroundResource(R.drawable.bg_yao_gray);
            holder.txt_collage_yao.setText("已邀请");
        } else {
            holder.txt_collage_yao.setBackgroundResource(R.drawable.bg_text_green);
            holder.txt_collage_yao.setText("邀请");
        }

        if (itemClick != null) {
            // The listener also fires on rows already marked invited. It passes the TextView so
            // the caller can restyle it directly.
            holder.txt_collage_yao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(position, holder.txt_collage_yao);
                }
            });
        }
    }

    //设置邀请状态
    public void setStatus(int position) {
        // Always writes 1, so this call can only mark a row as invited, never undo it.
        // notifyDataSetChanged then rebinds every row, not just this position.
        status.set(position, 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_content, txt_label;
        TextView txt_content_name, txt_content_time, txt_content_address, txt_content_num;
        TextView txt_happy_distance, txt_collage_xsd, txt_collage_yao;

        public ViewHolder(View view) {
            super(view);
            img_content = view.findViewById(R.id.img_content);
            txt_label = view.findViewById(R.id.txt_label);
            txt_content_name = view.findViewById(R.id.txt_content_name);
            txt_content_time = view.findViewById(R.id.txt_content_time);
            txt_content_address = view.findViewById(R.id.txt_content_address);
            txt_happy_distance = view.findViewById(R.id.txt_happy_distance);
            txt_collage_xsd = view.findViewById(R.id.txt_collage_xsd);
            txt_collage_yao = view.findViewById(R.id.txt_collage_yao);
            txt_content_num = view.findViewById(R.id.txt_content_num);
        }
    }


    /**
     * Single callback for invite taps, giving the bound position and the invite TextView.
     */
    public interface OnItemClick {
        void onClick(int position, TextView view);
    }
}
