/*
 * Shows a list of friend, group-join and group-invitation notices. Each row is a map whose class,
 * type and status values decide whether the row still offers agree and refuse buttons. Taps on
 * those buttons go to an OnItemClick callback with the row position. The caller then reports the
 * choice back through setSelect, which records one answered row and rebinds the list so that row
 * shows a fixed confirmation text in place of its name. The row list is held by reference, so
 * changes the caller makes to it show after the next rebind.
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

public class NoticeYouAdapter extends RecyclerView.Adapter<NoticeYouAdapter.ViewHolder> {
    /**
     * Rows in adapter order. Each map needs a "class" value, and "type" when class is group,
     * friend or invitetogroup, because the switch and the equals calls throw NullPointerException
     * on a missing value; "status" is switched on only when type is "1" or "2".
     */
    private ArrayList<Map<String, String>> arr;
    private OnItemClick onItemClick;
    /**
     * Code of the last answer passed to setSelect, matching the messages in onBindViewHolder: 1
     * and 2 agree to or refuse a friend request, 3 and 4 a group join request, 5 and 6 a group
     * invitation; -1 means no answer yet.
     */
    private int clickTemp = -1;
    /**
     * Position of the answered row. Only this one row gets the override, so a later setSelect
     * replaces the earlier one.
     */
    private int clickPos = -1;

    public NoticeYouAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_youyou_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide loads the "img" value asynchronously into the head view; the name goes through
        // Html.fromHtml, so tags in it are rendered rather than shown as text.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txt_chat_name.setText(Html.fromHtml(arr.get(position).get("name")));
        holder.txt_chat_content.setText(arr.get(position).get("content"));

        // Both buttons are reset to visible first because holders are recycled; without this, a
        // row that hid them would leave them hidden for the next notice bound to the same holder.
        holder.txtAgree.setVisibility(View.VISIBLE);
        holder.txtRefuse.setVisibility(View.VISIBLE);
        // Hides the agree and refuse buttons for states that need no answer. Some combinations
        // match no branch and leave the buttons visible: group with type 2 and status 3, friend
        // or invitetogroup with type 2 and status 1, and any unlisted class, type or status.
        switch (arr.get(position).get("class")) {
            case "group":
                // For example, a group notice with type 1 and status 2 matches no case here and
                // keeps both buttons.
                if (arr.get(position).get("type").equals("1")) {
                    switch (arr.get(position).get("status")) {
                        case "0":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "1":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                if (arr.get(position).get("type").equals("2")) {
                    switch (arr.get(position).get("status")) {
                        case "0":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "1":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            break;
                    }
                }
                break;
            case "friend":
                // friend and invitetogroup use the same table: type 1 hides the buttons on
                // statuses 1, 2 and 3, type 2 only on statuses 2 and 3, and status 0 never hides
                // them.
                if (arr.get(position).get("type").equals("1")) {
                    switch (arr.get(position).get("status")) {
                        case "1":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                if (arr.get(position).get("type").equals("2")) {
                    switch (arr.get(position).get("status")) {
                        case "1":
                            break;
                        case "2":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case "invitetogroup":
                if (arr.get(position).get("type").equals("1")) {
                    switch (arr.get(position).get("status")) {
                        case "1":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                if (arr.get(position).get("type").equals("2")) {
                    switch (arr.get(position).get("status")) {
                        case "1":
                            break;
                        case "2":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                        case "3":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
        }

        // Listeners are attached only when a callback is already set, so setOnItemClick must be
        // called before rows are bound, or be followed by a rebind, for taps to be reported. Each
        // listener captures the position this row was bound at.
        if (onItemClick != null) {
            holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onOneClick(position);
                }
            });
            holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onTwoClick(position);
                }
            });
        }

        // 如果已同意就显示此信息
        if (clickTemp == 1 && clickPos == position) {
            // These overrides run after the switch so an answered row hides its buttons whatever
            // its class, type and status say; for example, setSelect(3, 4) makes row 4 show the
            // agreed-group-request text.
            holder.txt_chat_name.setText(Html.fromHtml("我已经同意对方的好友申请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }

        // 如果已拒绝就显示此信息
        if (clickTemp == 2 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经拒绝对方的好友申请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }

        // 如果已同意就显示此信息
        if (clickTemp == 3 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经同意对方的加群申请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }

        // 如果已拒绝就显示此信息
        if (clickTemp == 4 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经拒绝对方的加群申请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }

        // 如果已同意就显示此信息
        if (clickTemp == 5 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经同意对方的加群邀请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }

        // 如果已拒绝就显示此信息
        if (clickTemp == 6 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经拒绝对方的加群邀请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the caller handles a tap: it stores the answer code and row, then rebinds every
     * row. The row's map is not changed, so once setSelect names another row, this row goes back
     * to what its class, type and status give. A code outside 1 to 6 matches no override.
     */
    public void setSelect(int type, int pos) {
        clickTemp = type;
        clickPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so binding needs no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgHead;
        public TextView txt_chat_name;
        public TextView txt_chat_content;
        public TextView txtRefuse;
        public TextView txtAgree;

        public ViewHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_msg_chat_head);
            txt_chat_name = itemView.findViewById(R.id.txt_msg_chat_name);
            txt_chat_content = itemView.findViewById(R.id.txt_msg_chat_content);
            txtAgree = itemView.findViewById(R.id.txt_act_remind_agree);
            txtRefuse = itemView.findViewById(R.id.txt_act_remind_refuse);
        }
    }

    /**
     * onOneClick is fired by the agree button and onTwoClick by the refuse button, each given the
     * position the row was bound at.
     */
    public interface OnItemClick {
        void onOneClick(int pos);

        void onTwoClick(int pos);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
