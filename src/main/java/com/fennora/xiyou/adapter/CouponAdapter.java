/*
 * Shows coupons as RecyclerView rows filled from string maps and reports taps on each row's use
 * view through OnItemClick. The "wall" value decides whether the use view is shown. The listener
 * is attached during binding, so setItemClick must be called first.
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

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Coupon data, read by the keys "money", "name", "range", "time" and "wall", and held by
     * reference.
     */
    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;
    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public CouponAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.public_coupon_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtMoney.setText(arr.get(position).get("money"));
        holder.txtName.setText(arr.get(position).get("name"));
        holder.txtRange.setText(arr.get(position).get("range"));
        holder.txtTime.setText(arr.get(position).get("time"));
        // "wall" must be present, because equals is called on it. Only the exact string "1.0"
        // hides the use view, so "1" or "1.00" keep it visible. Both branches set visibility
        // because holders are recycled.
        if (arr.get(position).get("wall").equals("1.0")) {
            holder.txtUse.setVisibility(View.GONE);
        } else {
            holder.txtUse.setVisibility(View.VISIBLE);
        }
        if (itemClick != null) {
            // Attached even while the view is hidden. A GONE view takes no taps, so callbacks come
            // only from rows whose wall is not "1.0".
            holder.txtUse.setOnClickListener(new View.OnClickListener() {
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMoney, txtName, txtRange, txtNext, txtTime, txtUse;
        public ViewHolder(View view) {
            super(view);
            txtMoney = view.findViewById(R.id.txt_coupon_money);
            txtName = view.findViewById(R.id.txt_coupon_name);
            txtRange = view.findViewById(R.id.txt_coupon_range);
            txtTime = view.findViewById(R.id.txt_coupon_time);
            txtNext = view.findViewById(R.id.txt_coupon_next);
            txtUse = view.findViewById(R.id.txt_coupon_item_use);
        }
    }

    //点击事件回调
    public interface OnItemClick {
        /**
         * Receives the position bound to the tapped use view.
         */
        void onClick(int position);
    }
}
