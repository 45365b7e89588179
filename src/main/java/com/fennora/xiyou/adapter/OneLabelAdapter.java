/*
 * Binds each string of a caller-owned list to one item_one_label row and, when setOnItemClick was
 * called before the rows bind, sends a row tap to OnItemClick.onClick with that row's position.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

/**
 * One text label per option (the head-count choices in the release drop-down); a tap reports the
 * option's position.
 */
public class OneLabelAdapter extends RecyclerView.Adapter<OneLabelAdapter.ViewHolder> {

    private List<String> list;
    /**
     * Set only by setOnItemClick; while it is null, bound rows get no tap handler from this
     * adapter.
     */
    private OnItemClick itemClick;

    public OneLabelAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtLabel.setText(list.get(position));
        // The handler is attached at bind time only, so a setOnItemClick call made later reaches a
        // row only when that row is bound again.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLabel;

        public ViewHolder(View view) {
            super(view);
            txtLabel = view.findViewById(R.id.txt_one_label);
        }
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
