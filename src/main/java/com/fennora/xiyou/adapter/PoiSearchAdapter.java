/*
 * Shows one row per map in a caller-owned list, with name above address in item_poi_search, and
 * reports the position of a tapped row to the OnItemClick set before binding.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Place search results; each row map holds "name" and "address". A tap reports the row's position.
 */
public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ViewHolder> {

    /**
     * Each map is read by the keys "name" and "address" only; any other keys are ignored.
     */
    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public PoiSearchAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A map lacking a key yields null, and TextView.setText(null) shows empty text rather than
        // throwing.
        holder.txtName.setText(arr.get(position).get("name"));
        holder.txtAddress.setText(arr.get(position).get("address"));
        // With no listener set, no tap handler is attached while binding, so setOnItemClick must
        // come before the rows bind.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Both TextViews are found once per inflated row and reused when the row is recycled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtAddress;

        public ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_poi_name);
            txtAddress = view.findViewById(R.id.txt_poi_address);
        }
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
