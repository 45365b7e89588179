/*
 * Lists activity reminders. Each row shows a head image loaded by Glide, an HTML name, content
 * text, and agree and refuse buttons whose visibility depends on the map's "class", "type" and
 * "status" values. Taps on agree and refuse report the row position to the shared OnItemClick.
 * setSelect stores the user's answer and its position, so the next bind of that row shows a fixed
 * confirmation and hides both buttons.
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

public class NoticeRemindAdapter extends RecyclerView.Adapter<NoticeRemindAdapter.ViewHolder> {

    /**
     * Answer recorded by setSelect: 2 means agreed, 3 means refused, and -1 means none; any other
     * value changes no row.
     */
    private int clickTemp = -1;
    /**
     * Row the recorded answer belongs to; -1 matches none.
     */
    private int clickPos = -1;
    private ArrayList<Map<String, String>> arr;

    public NoticeRemindAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @NonNull
    @Override
    public NoticeRemindAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.public_act_remind, parent, false);
        return new NoticeRemindAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeRemindAdapter.ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img"))
                .into(holder.imgHead);
        holder.txt_chat_name.setText(Html.fromHtml(arr.get(position).get("name")));
        holder.txt_chat_content.setText(arr.get(position).get("content"));
        // Both buttons start visible on every bind because a recycled row may have hidden them for
        // another item.
        holder.txtAgree.setVisibility(View.VISIBLE);
        holder.txtRefuse.setVisibility(View.VISIBLE);
        // "class" must be present or the switch throws. A class other than "appeal" or
        // "invitation" leaves both buttons shown, and for known classes "type" and "status" must
        // also be present.
        switch (arr.get(position).get("class")) {
            case "appeal":
                // For an appeal of type "1", status "1" keeps only the agree button, relabelled as
                // the appeal action; statuses "2" to "4" hide both buttons.
                if (arr.get(position).get("type").equals("1")) {
                    switch (arr.get(position).get("status")) {
                        case "1":
                            holder.txtAgree.setText("申诉");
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
                        case "4":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                // For an appeal of type "2", statuses "1" to "4" all hide both buttons; any other
                // status keeps them.
                if (arr.get(position).get("type").equals("2")) {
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
                        case "4":
                            holder.txtAgree.setVisibility(View.GONE);
                            holder.txtRefuse.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case "invitation":
                // For an invitation of type "1", statuses "1" to "3" hide both buttons.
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
                // For an invitation of type "2", status "1" changes nothing, so both buttons stay
                // shown for the user to answer; "2" and "3" hide them.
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

        // Agree maps to onOneClick and refuse to onTwoClick. Hidden buttons still get listeners
        // but cannot be tapped while gone.
        if (itemClick != null) {
            holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onOneClick(position);
                }
            });
            holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onTwoClick(position);
                }
            });
        }

        // Checked after the class and status rules so a recorded answer wins. For example,
        // setSelect(3, 0) makes row 0 show the refused text with no buttons, and setSelect(2, 0)
        // shows the agreed text instead.
        if (clickTemp == 3 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经拒绝对方的活动邀请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }
        if (clickTemp == 2 && clickPos == position) {
            holder.txt_chat_name.setText(Html.fromHtml("我已经同意对方的活动邀请"));
            holder.txtAgree.setVisibility(View.GONE);
            holder.txtRefuse.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row so the row of any earlier recorded answer returns to its own data.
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

    /**
     * Rows bound before this is called get no listeners until they are rebound.
     */
    public void setOnClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;

        TextView txt_chat_name;
        TextView txt_chat_content;
        TextView txtAgree;
        TextView txtRefuse;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_msg_chat_head);
            txt_chat_name = view.findViewById(R.id.txt_msg_chat_name);
            txt_chat_content = view.findViewById(R.id.txt_msg_chat_content);
            txtAgree = view.findViewById(R.id.txt_act_remind_agree);
            txtRefuse = view.findViewById(R.id.txt_act_remind_refuse);
        }
    }
}
