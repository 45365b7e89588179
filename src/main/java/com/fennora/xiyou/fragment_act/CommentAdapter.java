/*
 * Renders each row of a RecyclerView from a list of string maps, one map per row, read by fixed
 * keys: img, head, name, time, address, num1, num2, distance, label and tag. The list is held by
 * reference, so the owner fills or clears it and then calls notifyDataSetChanged. onBindViewHolder
 * loads both pictures with Glide, fills the text views, picks a category icon from the label and
 * shows or hides the tag badge. Clicks go to an optional OnItemClick listener, which must be set
 * before rows are bound because listeners are attached only during binding.
 */
package com.fennora.xiyou.fragment_act;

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

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Shared with the owning fragment by reference; every map must hold all the keys read in
     * onBindViewHolder.
     */
    private ArrayList<Map<String,String>> arr = null;
    /**
     * Null until setOnItemClick is called; while it is null, rows are bound without click
     * listeners.
     */
    private OnItemClick itemClick;

    public CommentAdapter(ArrayList<Map<String,String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Glide is started with the application instance, so these loads follow the application
        // lifecycle rather than a screen's.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.img_content_head);
        holder.txt_content_name.setText(arr.get(position).get("name"));
        holder.txt_content_time.setText("时间:" + arr.get(position).get("time"));
        holder.txt_content_address.setText("地址:" + arr.get(position).get("address"));
        // Only the joined count is colored; for num1 "3" and num2 "10" the text shows the fixed
        // prefix, a colored 3, then /10.
        holder.txt_content_num.setText(Html.fromHtml("已参与:<font color='#FC914A'>" + arr.get(position).get("num1") +
                "</font>/" + arr.get(position).get("num2")));
        // The distance sits between the prefix and the km suffix in a darker color, so distance
        // "2.5" shows as a dark 2.5 followed by km.
        holder.txtJuLi.setText(Html.fromHtml("距离<font color='#333333'>" + arr.get(position).get("distance") + "</font>km"));

        // Each of the ten known label strings selects its own tag icon for txt_label.
        switch (arr.get(position).get("label")) {
            case "桌游":
                holder.txt_label.setImageResource(R.mipmap.icon_desk_tag);
                break;
            case "文艺":
                holder.txt_label.setImageResource(R.mipmap.icon_wen_tag);
                break;
            case "轰趴":
                holder.txt_label.setImageResource(R.mipmap.icon_party_tag);
                break;
            case "唱K":
                holder.txt_label.setImageResource(R.mipmap.icon_ktv_tag);
                break;
            case "美食":
                holder.txt_label.setImageResource(R.mipmap.icon_food_tag);
                break;
            case "郊游":
                holder.txt_label.setImageResource(R.mipmap.icon_jy_tag);
                break;
            case "网游":
                holder.txt_label.setImageResource(R.mipmap.icon_game_tag);
                break;
            case "运动":
                holder.txt_label.setImageResource(R.mipmap.icon_sport_tag);
                break;
            case "冒险":
                holder.txt_label.setImageResource(R.mipmap.icon_adven_tag);
                break;
            case "其他":
                holder.txt_label.setImageResource(R.mipmap.icon_other_tag);
                break;
        }

        // The badge is set to VISIBLE or GONE on every bind because holders are recycled, and a
        // badge shown for one row would otherwise carry over to a row whose tag is not "1".
        if (arr.get(position).get("tag").equals("1")) {
            holder.imgTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgTag.setVisibility(View.GONE);
        }

        // position is captured at bind time, so a click reports the index the row had when it was
        // last bound.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(position);
                }
            });

            // The txt_comment view gets its own listener and reports the same position through
            // onOneClick instead of onClick.
            holder.txt_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onOneClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so it changes as soon as the owner edits the
        // list.
        return arr.size();
    }

    /**
     * Holds the row's ten child views, looked up once per inflated row so binding does not search
     * the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_content_head;
        ImageView img_content;
        TextView txt_content_name;
        TextView txt_content_time;
        TextView txt_content_address;
        TextView txt_content_num;
        ImageView txt_label;
        ImageView imgTag;
        TextView txt_comment;
        TextView txtJuLi;

        public ViewHolder(View itemView) {
            super(itemView);
            img_content = ((ImageView) itemView.findViewById(R.id.img_content));
            img_content_head = ((ImageView) itemView.findViewById(R.id.img_content_head));
            txt_content_name = ((TextView) itemView.findViewById(R.id.txt_content_name));
            txt_content_time = ((TextView) itemView.findViewById(R.id.txt_content_time));
            txt_content_address = ((TextView) itemView.findViewById(R.id.txt_content_address));
            imgTag = ((ImageView) itemView.findViewById(R.id.img_content_tag));
            txt_content_num = ((TextView) itemView.findViewById(R.id.txt_content_num));
            txt_label = ((ImageView) itemView.findViewById(R.id.txt_label));
            txt_comment = ((TextView) itemView.findViewById(R.id.txt_start_comment));
            txtJuLi = ((TextView) itemView.findViewById(R.id.txt_content_distance));
        }
    }

    /**
     * onClick handles a tap on the whole row and onOneClick a tap on the txt_comment view; both
     * receive the bound position.
     */
    public interface OnItemClick{
        void onClick(int position);
        void onOneClick(int position);
    }

    /**
     * Must be called before rows are bound; rows already on screen keep their earlier listeners
     * until they are bound again.
     */
    public void setOnItemClick(OnItemClick itemClick){
        this.itemClick = itemClick;
    }
}
