/*
 * Binds each map in arr to a meal row from public_meal_zone_item, with a Glide image and the
 * "name", "price" and "time" text. Only the add image inside the row forwards taps, not the whole
 * row, and it reports the row's bound position to the nested OnItemClick. The listener is attached
 * while binding and only when itemClick is set, so setOnItemClick needs to come before rows are
 * bound.
 */
package com.fennora.xiyou.adapter;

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
import java.util.Map;

public class MealZoneAdapter extends RecyclerView.Adapter<MealZoneAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public MealZoneAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_meal_zone_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_happy_content); //img
        holder.txt_happy_name.setText(arr.get(position).get("name")); //name
        holder.txt_meal_price.setText(arr.get(position).get("price")); //price
        holder.txt_meal_time.setText(arr.get(position).get("time")); //time

        if(itemClick != null){

            holder.img_add_release.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position passed on is the one captured when the row was bound.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img_happy_content;
        TextView txt_happy_name;
        TextView txt_meal_price;
        TextView txt_meal_time;
        ImageView img_add_release;

        public ViewHolder(View view) {
            super(view);

            img_happy_content = (ImageView) view.findViewById(R.id.img_happy_content);
            txt_happy_name = (TextView) view.findViewById(R.id.txt_happy_name);
            txt_meal_price = (TextView) view.findViewById(R.id.txt_meal_price);
            txt_meal_time = (TextView) view.findViewById(R.id.txt_meal_time);
            img_add_release = (ImageView) view.findViewById(R.id.img_add_release);
        }
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * This adapter's own callback type with a single position method, separate from the one in the
     * nozzle package.
     */
    public interface OnItemClick{

        void onClick(int position);

    }
}
