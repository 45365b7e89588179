/*
 * Shows one checkbox row per string and routes taps on the whole row to an OnCheckClick callback,
 * with the row index and its CheckBox. The adapter keeps no checked state itself; the callback
 * decides what to do with the box.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fennora.xiyou.main.R;

import java.util.List;

public class SignStandardAdapter extends RecyclerView.Adapter<SignStandardAdapter.ViewHolder> {
    private List<String> list;
    private OnCheckClick checkClick;

    public SignStandardAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_checkbox_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SignStandardAdapter.ViewHolder holder, final int position) {
        holder.check.setText(list.get(position));
        // The checkbox is made non-clickable so it does not toggle by itself. The tap then reaches
        // the enclosing row layout, whose listener passes the box to the callback to change.
        holder.check.setClickable(false);
        if (checkClick != null) {
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkClick.onClick(position, holder.check);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox check;
        /**
         * Row container that takes the tap in place of the checkbox.
         */
        private LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.checkbox_Standard);
            linear = itemView.findViewById(R.id.linear_check);
        }
    }

    public interface OnCheckClick {
        void onClick(int pos, CheckBox check);
    }

    public void setCheckClick(OnCheckClick checkClick) {
        this.checkClick = checkClick;
    }
}
