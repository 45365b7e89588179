/*
 * Binds each string of a caller-owned list to the TextView of one item_label_green row; rows carry
 * no click handling.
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
 * Green tag labels (interests and tags on the profile pages); display only.
 */
public class LabelGreenAdapter extends RecyclerView.Adapter<LabelGreenAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount reads its size on every call, so the caller must notify the
     * adapter after changing it.
     */
    private List<String> list;

    public LabelGreenAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_green, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtLabel.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the label TextView once per inflated row, so rebinding a recycled row only sets its
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLabel;

        public ViewHolder(View view) {
            super(view);
            txtLabel = view.findViewById(R.id.txt_label_green);
        }
    }
}
