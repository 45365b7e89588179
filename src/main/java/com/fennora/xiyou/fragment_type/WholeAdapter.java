/*
 * Binds each map in arr to an activity card and builds the card's action buttons. onBindViewHolder
 * fills text and images from fixed keys and picks a label icon. It then derives the button labels
 * from "my", "status" and per-status flags and gives them to a new horizontal TextAdapter. Button
 * clicks are forwarded to OnItemClick.onClick with the row position, and taps on the card go to
 * onItemClick. The keys "group", "label", "my" and "status" are read for every row and must be
 * present.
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

public class WholeAdapter extends RecyclerView.Adapter<WholeAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_content;
        ImageView img_content_head;
        TextView txt_content_name;
        TextView txt_content_num;
        TextView txtJuLi;
        TextView txt_content_time;
        TextView txt_content_address;
        ImageView txt_label;
        RecyclerView reType;
        ImageView imgEnd;
        ImageView imgGroup;

        public ViewHolder(View view) {
            super(view);
            img_content = view.findViewById(R.id.img_content);
            img_content_head = view.findViewById(R.id.img_content_head);
            txt_content_name = view.findViewById(R.id.txt_content_name);
            txt_content_time = view.findViewById(R.id.txt_content_time);
            txt_content_address = view.findViewById(R.id.txt_content_address);
            txt_content_num = view.findViewById(R.id.txt_content_num);
            txt_label = view.findViewById(R.id.txt_label);
            reType = view.findViewById(R.id.recyclerView_Goods_Type);
            txtJuLi = view.findViewById(R.id.txt_content_distance);
            imgEnd = view.findViewById(R.id.img_mine_end);
            imgGroup = view.findViewById(R.id.img_main_group);
        }
    }

    private OnItemClick itemClick;
    /**
     * Held by reference; the owner changes it and then calls notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> arr;

    public WholeAdapter(Context context, ArrayList<Map<String, String>> arr) {
        this.arr = arr;
        // context is used only for the nested layout managers; Glide loads are given
        // MainApp.getInstance() instead.
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_goods_type, parent, false);
        return new ViewHolder(view);
    }

    private Context context;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        // For example, num1 "3" and num2 "10" show 已参与:3/10 with the 3 in #FC914A.
        holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>/" + arr.get(position).get("num2")));
        // The distance is shown inside a #333333 font tag and is followed by km.
        holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));
        // "1" means no group id, so the group badge is hidden; any other value shows it.
        if (arr.get(position).get("group").equals("1")) {
            holder.imgGroup.setVisibility(View.GONE);
        } else {
            holder.imgGroup.setVisibility(View.VISIBLE);
        }
        // The label text must match one case exactly for an icon to be set.
        switch (arr.get(position).get("label")) {
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "郊游":
                holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "运动":
                holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "文艺":
                holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }
        List<String> texts = new LinkedList<>();
        // Holders are recycled, so the end image is reset to hidden first; only statuses "2" and
        // "3" show it again.
        holder.imgEnd.setVisibility(View.GONE);
        // Rows with my "1" differ only under status "0": they may offer 活动拼团 (when stamp is "1")
        // plus 取消活动, while other rows get 取消报名. A status with no case produces no buttons.
        if (arr.get(position).get("my").equals("1")) {
            switch (arr.get(position).get("status")) {
                case "0":
                    if (arr.get(position).get("stamp").equals("1")) {
                        texts.add("活动拼团");
                    }
                    texts.add("取消活动");
                    break;
                case "2":
                    texts.add("删除活动");
                    // For example, status "2" with appeal "1" gives [删除活动, 爽约申诉], and any other
                    // appeal value gives only 删除活动.
                    if (arr.get(position).get("appeal").equals("1")) {
                        texts.add("爽约申诉");
                    }
                    holder.imgEnd.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    texts.add("删除活动");
                    if (arr.get(position).get("appeal").equals("1")) {
                        texts.add("爽约申诉");
                    }
                    holder.imgEnd.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    //待支付
                    if (arr.get(position).get("pay").equals("1")) {
                        texts.add("待支付");
                    }
                    break;
                case "6":
                    //到了签到时间且尚未签到
                    if (arr.get(position).get("ok_sign").equals("1")) {
                        if (arr.get(position).get("sign").equals("0")) {
                            // The padded text is matched exactly by the TextAdapter case for the
                            // sign label.
                            texts.add("  签     到  ");
                        }
                    }
                    break;
            }
        } else {
            switch (arr.get(position).get("status")) {
                case "0":
                    texts.add("取消报名");
                    break;
                case "2":
                    texts.add("删除活动");
                    if (arr.get(position).get("appeal").equals("1")) {
                        texts.add("爽约申诉");
                    }
                    holder.imgEnd.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    texts.add("删除活动");
                    if (arr.get(position).get("appeal").equals("1")) {
                        texts.add("爽约申诉");
                    }
                    holder.imgEnd.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    //待支付
                    if (arr.get(position).get("pay").equals("1")) {
                        texts.add("待支付");
                    }
                    break;
                case "6":
                    //到了签到时间且尚未签到
                    if (arr.get(position).get("ok_sign").equals("1")) {
                        if (arr.get(position).get("sign").equals("0")) {
                            texts.add("  签     到  ");
                        }
                    }
                    break;
            }
        }
        // A new TextAdapter and horizontal LayoutManager are built on every bind and replace those
        // of the recycled holder.
        TextAdapter textAdapter = new TextAdapter(texts);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.reType.setLayoutManager(layout);
        holder.reType.setAdapter(textAdapter);
        // A button click passes this bind's position to itemClick, with itemClick read at the
        // moment of the click.
        textAdapter.setItemClick(new TextAdapter.OnItemClick() {
            @Override
            public void onClick(TextView text) {
                itemClick.onClick(position, text);
            }
        });
        // The card click is attached only if a listener was set before this bind.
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
     * Must be set before rows bind for the card click listeners to be attached.
     */
    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {
        /**
         * 条目点击事件
         *
         * @param position
         */
        void onItemClick(int position);

        /**
         * 按钮点击事件
         *
         * @param position
         * @param text
         */
        void onClick(int position, TextView text);
    }
}
