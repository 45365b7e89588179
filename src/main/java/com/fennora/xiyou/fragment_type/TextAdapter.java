/*
 * Shows a list of action labels as a row of TextViews, one per string, and picks each background
 * drawable by exact text match. A click reports the tapped TextView to the single OnItemClick set
 * through setItemClick. The listener receives no position, so callers that need one capture it
 * themselves, as WholeAdapter does.
 */
package com.fennora.xiyou.fragment_type;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {
    private OnItemClick itemClick;
    private List<String> list;

    public TextAdapter(List<String> list){
        // The list is kept by reference, and its size is read on every getItemCount.
        this.list=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_act_text,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtOne.setText(list.get(position));
        // Matching is exact: 取消报名 and 活动拼团 get gray, 爽约申诉 and 删除活动 get red, and the sign label and
        // any other text, such as 取消活动 or 待支付, get green.
        switch (list.get(position)){
            case "取消报名":
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_gray);
                break;
            case "爽约申诉":
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_red);
                break;
            case "删除活动":
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_red);
                break;
            case "活动拼团":
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_gray);
                break;
            case "  签     到  ":
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_green);
                break;
            default:
                holder.txtOne.setBackgroundResource(R.drawable.text__eight_green);
                break;
        }
        // The listener is read at bind time, so it must be set before rows bind; rows bound
        // earlier get no click handler until they are bound again.
        if(itemClick!=null) {
            holder.txtOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(holder.txtOne);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtOne;
        public ViewHolder(View view) {
            super(view);
            txtOne=view.findViewById(R.id.txt_act_one);
        }
    }

    public interface  OnItemClick{
        /**
         * 按钮点击事件
         * @param text
         */
        void onClick(TextView text);
    }
}
