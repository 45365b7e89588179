/*
 * Binds one row per map in arr into the public_goods_type layout: two Glide images, prefixed text
 * fields, a participant count, a tag icon picked from the label text, an optional appeal chip and
 * a group marker. Each row needs the keys img, head, name, time, address, num1, num2, distance,
 * label, appeal and group; label, appeal and group are compared directly, so a missing value there
 * makes binding fail. Taps on the whole row and on a chip both go to the single OnItemClick
 * listener with the bound position.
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

public class AppealAdapter extends RecyclerView.Adapter<AppealAdapter.ViewHolder> {

    /**
     * The list passed in is stored as given and read again on each bind, so callers must notify
     * the adapter after changing it.
     */
    private ArrayList<Map<String, String>> arr;
    private Context context;
    private OnItemClick itemClick;

    public AppealAdapter(Context context, ArrayList<Map<String, String>> arr) {
        this.arr = arr;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_goods_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Images load through the application instance, so a load is not tied to the lifecycle of
        // the row's activity.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        // Example: num1 3 and num2 10 show 已参与:3/10, with the 3 coloured.
        holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") + "</font>" + "/"+arr.get(position).get("num2")));
        holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));
        // Only the ten listed labels set an icon; any other label leaves txt_label unchanged in
        // this call.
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
            default:
                break;
        }
        final List<String> texts = new LinkedList<>();
        // Only an appeal value of "1" adds the single chip 爽约申诉; otherwise the chip list stays
        // empty.
        if (arr.get(position).get("appeal").equals("1")) {
            texts.add("爽约申诉");
        }
        // A new TextAdapter and layout manager are created on every bind, and the layout is set
        // horizontal so the chips run in one line.
        final TextAdapter textAdapter = new TextAdapter(texts);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.reType.setLayoutManager(layout);
        holder.reType.setAdapter(textAdapter);
        textAdapter.setItemClick(new TextAdapter.OnItemClick() {
            @Override
            public void onClick(TextView text) {
                // A chip tap reports the row position captured at bind time, together with the
                // tapped TextView.
                itemClick.onClick(position, text);
            }
        });
        // The row click listener is attached only if setItemClick ran before this bind.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClick(position);
                }
            });
        }
        // A group value of "1" hides the group marker and every other value shows it, so a
        // recycled row is reset either way.
        if (arr.get(position).get("group").equals("1")) {
            holder.imgGroup.setVisibility(View.GONE);
        } else {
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

    /**
     * onItemClick handles a tap on the row, and onClick handles a tap on a chip inside it.
     */
    public interface OnItemClick {
        void onItemClick(int position);

        void onClick(int position, TextView text);

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_content, img_content_head;
        TextView txt_content_name, txt_content_time, txt_content_address, txt_content_num, txtJuLi;
        ImageView txt_label;
        RecyclerView reType;
        ImageView imgGroup;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            img_content = (ImageView) view.findViewById(R.id.img_content);
            img_content_head = (ImageView) view.findViewById(R.id.img_content_head);
            txt_content_name = (TextView) view.findViewById(R.id.txt_content_name);
            txt_content_time = (TextView) view.findViewById(R.id.txt_content_time);
            txt_content_address = (TextView) view.findViewById(R.id.txt_content_address);
            txt_content_num = (TextView) view.findViewById(R.id.txt_content_num);
            txt_label = (ImageView) view.findViewById(R.id.txt_label);
            reType = (RecyclerView) view.findViewById(R.id.recyclerView_Goods_Type);
            txtJuLi = (TextView) view.findViewById(R.id.txt_content_distance);
            imgGroup = (ImageView) view.findViewById(R.id.img_main_group);
        }
    }
}
