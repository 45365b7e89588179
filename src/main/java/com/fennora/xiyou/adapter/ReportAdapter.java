/*
 * Shows report reasons as text tags and reports the tapped index to an OnHeartClick callback.
 */
package com.fennora.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show after a notify call on this
     * adapter.
     */
    private List<String> list;
    private ReportAdapter.OnHeartClick heartClick;

    public ReportAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_report_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txt_report_tag.setText(list.get(position));
        // The listener is set only if setHeartClick was called before binding. The index passed is
        // the position at bind time, which the caller can use to look the reason up in its own
        // list.
        if (heartClick != null) {
            holder.txt_report_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    heartClick.onClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_report_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_report_tag = itemView.findViewById(R.id.txt_report_tag);
        }
    }

    public interface OnHeartClick {
        void onClick(int pos);
    }

    public void setHeartClick(ReportAdapter.OnHeartClick heartClick) {
        this.heartClick = heartClick;
    }
}
