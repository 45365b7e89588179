/*
 * Shows friend-application rows in a RecyclerView. Each row is built from a string map (head,
 * name, type, content) plus an integer status code read at the same index of a parallel list.
 * onBindViewHolder picks the row's look from the map's "type" value and that status code, then
 * wires the agree and refuse views to the OnItemClick callback with the bound position. setStatus
 * writes a new code into the shared status list and redraws every row, so the caller's list and
 * this adapter see the same state. The callback must be set before rows bind, since listeners are
 * only attached during binding.
 */
package com.fennora.xiyou.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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

//加好友消息的Adapter
public class ApplyFriendAdapter extends RecyclerView.Adapter<ApplyFriendAdapter.ViewHolder> {

    /**
     * Row data, read by the keys "head", "name", "type" and "content". The list is held by
     * reference, so a caller's later changes show only after a notify call.
     */
    private ArrayList<Map<String, String>> arr;
    /**
     * Status code per row, indexed like arr, so it needs at least as many entries as arr. Each
     * entry is unboxed when compared, so a null entry would throw NullPointerException.
     */
    private List<Integer> status;
    private OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ApplyFriendAdapter(ArrayList<Map<String, String>> arr, List<Integer> list) {
        this.arr = arr;
        this.status = list;
    }

    @Override
    public ApplyFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.public_item_near, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The "head" value is handed to Glide, which loads it asynchronously into the avatar view.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("head")).into(holder.imgHead);
        holder.txt_chat_name.setText(arr.get(position).get("name"));
        // The "type" value must not be null, because switching on a null String throws
        // NullPointerException. Only "1" and "2" are handled; any other value leaves the action
        // views as an earlier bind of this recycled holder left them.
        switch (arr.get(position).get("type")) {
            // In type "1" the agree view is hidden in every status, and the refuse view becomes a
            // plain status label with no background.
            case "1":
                //1未操作，2已添加,3对方拒绝
                if (status.get(position) == 1) {
                    // In the pending state the request text gets a prefix: content "hi" is shown
                    // as "验证消息:hi", and the refuse view reads "审核中".
                    holder.txt_chat_content.setText("验证消息:" + arr.get(position).get("content"));
                    holder.txtAgree.setBackgroundResource(R.drawable.bg_text_rec_green);
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txtRefuse.setBackground(null);
                    holder.txtRefuse.setTextColor(Color.parseColor("#ACACAC"));
                    holder.txtRefuse.setText("审核中");
                    if (onItemClick != null) {
                        holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick.onClick(position);
                            }
                        });
                        holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick.onTwoClick(position);
                            }
                        });
                    }
                }

                // The accepted and rejected states only swap the content text and the label; the
                // listener wiring after them still runs for them.
                if (status.get(position) == 2) {
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txt_chat_content.setText("已通过验证");
                    holder.txtRefuse.setBackground(null);
                    holder.txtRefuse.setTextColor(Color.parseColor("#ACACAC"));
                    holder.txtRefuse.setText("已同意");
                }
                if (status.get(position) == 3) {
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txt_chat_content.setText("对方已拒绝好友申请");
                    holder.txtRefuse.setBackground(null);
                    holder.txtRefuse.setTextColor(Color.parseColor("#ACACAC"));
                    holder.txtRefuse.setText("已拒绝");
                }
                // These listeners are attached for every status of type "1". They are rebuilt on
                // each bind, so each one carries the position of its current row.
                if (onItemClick != null) {
                    holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick.onClick(position);
                        }
                    });
                    holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick.onTwoClick(position);
                        }
                    });
                }
                break;
            // Type "2" is the only branch that shows the agree button, and it does so only while
            // the status is 1.
            case "2":
                //1未操作，2已添加,3对方拒绝
                if (status.get(position) == 1) {
                    holder.txt_chat_content.setText("验证消息:" + arr.get(position).get("content"));
                    holder.txtAgree.setBackgroundResource(R.drawable.bg_text_rec_green);
                    holder.txtAgree.setText("同意");
                    holder.txtAgree.setVisibility(View.VISIBLE);
                    // Restores the red background and the layout's own text colors saved in
                    // refuseColors, because a recycled holder may have had them cleared by another
                    // row's accepted or rejected bind.
                    holder.txtRefuse.setBackgroundResource(R.drawable.bg_text_rec_red);
                    holder.txtRefuse.setTextColor(holder.refuseColors);
                    holder.txtRefuse.setText("拒绝");

                    if (onItemClick != null) {
                        holder.txtAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick.onClick(position);
                            }
                        });
                        holder.txtRefuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick.onTwoClick(position);
                            }
                        });
                    }
                }

                if (status.get(position) == 2) {
                    holder.txtAgree.setVisibility(View.GONE);
                    holder.txt_chat_content.setText("已通过验证");
                    holder.txtRefuse.setBackground(null);
                    holder.txtRefuse.setTextColor(Color.parseColor("#ACACAC"));
                    holder.txtRefuse.setText("已同意");
                    // Dropping the refuse listener once a decision exists stops further callbacks
                    // from this row. The agree view is GONE, so it takes no taps either.
                    holder.txtRefuse.setOnClickListener(null);
                }
                if (status.get(position) == 3) {
                    holder.txtAgree.setVisibility(View.GONE);
                    // The wording differs from type "1", where the rejection text reads
                    // "对方已拒绝好友申请".
                    holder.txt_chat_content.setText("已拒绝好友申请");
                    holder.txtRefuse.setOnClickListener(null);
                    holder.txtRefuse.setBackground(null);
                    holder.txtRefuse.setTextColor(Color.parseColor("#ACACAC"));
                    holder.txtRefuse.setText("已拒绝");
                }
                break;
        }
    }

    //设置好友添加状态
    public void setStatus (int position, int left) {
        // Stores the code at position in the shared list, then rebinds every row so
        // onBindViewHolder picks the new state. For example, setStatus(0, 2) gives row 0 the
        // accepted look and, for type "2", removes its refuse listener.
        status.set(position, left);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txt_chat_name, txt_chat_content;
        TextView txtAgree, txtRefuse;
        ColorStateList refuseColors;

        public ViewHolder(View view) {
            super(view);
            imgHead = view.findViewById(R.id.img_msg_chat_head);
            txt_chat_name = view.findViewById(R.id.txt_msg_chat_name);
            txt_chat_content = view.findViewById(R.id.txt_msg_chat_content);
            txtRefuse = view.findViewById(R.id.txt_msg_chat_add);
            // Read right after lookup, before any bind changes it, so type "2" pending rows can
            // put back the layout's original refuse text colors.
            refuseColors = txtRefuse.getTextColors();
            txtAgree = view.findViewById(R.id.txt_msg_chat_add_1);
        }
    }

    /**
     * Callback for the two action views: onClick receives taps on the agree view and onTwoClick
     * taps on the refuse view, each with the position captured at bind time.
     */
    public interface OnItemClick {
        void onClick(int position);
        void onTwoClick(int position);
    }


}
