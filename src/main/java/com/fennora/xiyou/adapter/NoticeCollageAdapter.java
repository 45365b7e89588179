/*
 * Lists group-buy notices, each row built from a map with "img", "time", "name" (HTML), "type" and
 * "status". Rows of type "1" show only text. Other rows show message, agree and refuse controls,
 * hidden according to status, and wire them and a long press to the shared listeners. setSelect
 * records the user's answer and its position, so the next bind of that row shows a fixed
 * confirmation and hides its controls. removeArr deletes one row and renumbers the rest.
 */
package com.fennora.xiyou.adapter;

import android.support.annotation.NonNull;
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

public class NoticeCollageAdapter extends RecyclerView.Adapter<NoticeCollageAdapter.ViewHolder> {

    /**
     * Answer recorded by setSelect: 1 means refused, 2 means agreed, and -1 means none yet.
     */
    private int clickTemp = -1;
    /**
     * Position the recorded answer applies to; -1 matches no row.
     */
    private int clickPos = -1;

    private ArrayList<Map<String, String>> arr;

    public NoticeCollageAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    /**
     * Views of one notice row; the time text is shown in the view with the content id, and the
     * message control is an image.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtTime;
        TextView txtName;
        ImageView txtMsg;
        TextView txtAgree;
        TextView txtRefuse;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_msg_chat_head);
            txtTime = view.findViewById(R.id.txt_msg_chat_content);
            txtName = view.findViewById(R.id.txt_msg_chat_name);
            txtMsg = view.findViewById(R.id.img_chat_message);
            txtAgree = view.findViewById(R.id.txt_act_remind_agree);
            txtRefuse = view.findViewById(R.id.txt_act_remind_refuse);
        }
    }

    @NonNull
    @Override
    public NoticeCollageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewOne;
        viewOne = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_notice_collage_item_one, parent, false);
        ViewHolder holder = new ViewHolder(viewOne);
        return holder;
    }

    public void removeArr(int position) {
        arr.remove(position);
        notifyItemRemoved(position);
        // Rebinds rows from the removed index to the end so their captured positions move down;
        // for example, removing index 2 of 6 leaves 5 and rebinds 3 rows.
        notifyItemRangeChanged(position, arr.size() - position);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeCollageAdapter.ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img"))
                .into(holder.imgHead);
        holder.txtTime.setText(arr.get(position).get("time"));
        holder.txtName.setText(Html.fromHtml(arr.get(position).get("name")));
        // All three controls are made visible first because a recycled row may have hidden them
        // for an earlier item.
        holder.txtMsg.setVisibility(View.VISIBLE);
        holder.txtAgree.setVisibility(View.VISIBLE);
        holder.txtRefuse.setVisibility(View.VISIBLE);

        // "type" and "status" must be present, or this line or the switch throws. Type "1" rows
        // clear any long-press listener left from an earlier item and show no controls.
        if (arr.get(position).get("type").equals("1")) {
            holder.itemView.setOnLongClickListener(null);
            holder.txtMsg.setVisibility(View.GONE);
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        } else {
            // Status "1" keeps agree and refuse and hides the message icon; "2" and "3" hide all
            // three; any other status leaves all three shown.
            switch (arr.get(position).get("status")) {
                case "1":
                    holder.txtMsg.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.txtMsg.setVisibility(View.GONE);
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txtRefuse.setVisibility(View.GONE);
                    break;
                case "3":
                    holder.txtMsg.setVisibility(View.GONE);
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txtRefuse.setVisibility(View.GONE);
                    break;
            }

            // Listeners are wired only when itemClick is set at bind time. Message, agree and
            // refuse map to onOneClick, onTwoClick and onThreeClick, each with the row position.
            if (itemClick != null) {
                holder.txtMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.onOneClick(position);
                    }
                });
                holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.onTwoClick(position);
                    }
                });
                holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick.onThreeClick(position);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLong != null) {
                            itemLong.onLong(position);
                        }
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }

            // Checked after the status rules so a recorded answer overrides them. For example,
            // after setSelect(1, 4), row 4 shows the refused confirmation in place of its "name"
            // text, with all controls hidden.
            if (clickTemp == 1 && clickPos == position) {
                holder.txtName.setText(Html.fromHtml("我已经拒绝对方的拼团邀请"));
                holder.txtMsg.setVisibility(View.GONE);
                holder.txtAgree.setVisibility(View.GONE);
                holder.txtRefuse.setVisibility(View.GONE);
            }
            if (clickTemp == 2 && clickPos == position) {
                holder.txtName.setText(Html.fromHtml("我已经同意对方的拼团邀请"));
                holder.txtMsg.setVisibility(View.GONE);
                holder.txtAgree.setVisibility(View.GONE);
                holder.txtRefuse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebinds every row, not just position, so the row that held any earlier answer goes back to
     * its own map values.
     */
    public void setSelect(int type, int position) {
        clickTemp = type;
        clickPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    private OnItemClick itemClick;

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private OnItemLong itemLong;

    public void setItemLong(OnItemLong itemLong) {
        this.itemLong = itemLong;
    }

    /**
     * Callback for a long press on a row whose type is not "1", given its position.
     */
    public interface OnItemLong {
        void onLong(int Pos);
    }
}
