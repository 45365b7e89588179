/*
 * Shows a list of groups as RecyclerView rows. Each group is a map with "img", "name" and "label"
 * keys, and each row has an avatar loaded through Glide, a name, a tag icon chosen from the label
 * and a CheckBox that cannot be clicked. Rows are inflated once per holder and filled in
 * onBindViewHolder. A tap anywhere on a row goes to the OnItemClick callback with the row position
 * and that row's CheckBox. setItemClick must be called before rows are bound, because the listener
 * is attached only during binding.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 圈组选择列表的适配器
 */
public class GroupSelectAdapter extends RecyclerView.Adapter<GroupSelectAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference and not copied, so changes to it show up once the
     * adapter is notified.
     */
    private ArrayList<Map<String,String>> arr;
    private GroupSelectAdapter.OnItemClick itemClick;

    public GroupSelectAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public GroupSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_group_select_item, parent, false);
        return new GroupSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupSelectAdapter.ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        // Because the CheckBox is not clickable, taps on it fall through to the row listener
        // below. Its checked state is therefore changed only by whatever the callback does with
        // it.
        holder.check.setClickable(false);//设置checkbox不可用  不执行点击事件
        // The map needs a "label" entry, since switching on a null String throws
        // NullPointerException. Each known label picks one tag icon.
        switch (arr.get(position).get("label")) {//标签图片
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

        // Hides the divider under the last row only. For example, with 3 groups, position 2 hides
        // it. The else is needed because a recycled holder that was last would otherwise keep its
        // divider hidden.
        if (position == arr.size()-1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    itemClick.onClick(position,holder.check);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public void setItemClick(OnItemClick itemClick){//点击事件接口
        this.itemClick = itemClick;
    }

    /**
     * Callback for a row tap. check is that row's CheckBox, so the receiver can read or set its
     * state.
     */
    public interface OnItemClick{
        void onClick(int position,CheckBox check);
    }

    /**
     * Finds the row views once per inflated row, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        ImageView txt_label;
        TextView txtName;
        CheckBox check;
        View line;
        public ViewHolder(View view) {
            super(view);
            imgHead = (ImageView) view.findViewById(R.id.img_group_head);
            txt_label= (ImageView) view.findViewById(R.id.txt_label);
            txtName = (TextView) view.findViewById(R.id.txt_group_name);
            check = (CheckBox) view.findViewById(R.id.checkbox_invite);
            line=view.findViewById(R.id.txt_group_line);
        }
    }
}
