/*
 * Binds each map in arr to a card from public_main_start, showing an image loaded by Glide plus
 * the "theme", "time" and "address" text. A tap anywhere on the card goes to the nested
 * OnItemClick with the row's bound position. The listener is attached in onBindViewHolder only
 * when itemClick is set, so setItemClick should be called before the list is first shown.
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

public class MainStartAdapter extends RecyclerView.Adapter<MainStartAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public MainStartAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_main_start,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgMain);
        holder.txtTheme.setText(arr.get(position).get("theme"));
        holder.txtTime.setText(arr.get(position).get("time"));
        holder.txtAddress.setText(arr.get(position).get("address"));

        // Without braces the if governs only the setOnClickListener call; rows bound while
        // itemClick is null get no listener from this bind.
        if(itemClick != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClick.onClick(position);
                }
            });
    }

    @Override
    public int getItemCount() {

        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imgMain;
        TextView txtTheme;
        TextView txtTime;
        TextView txtAddress;

        public ViewHolder(View view) {
            super(view);

            imgMain = (ImageView) view.findViewById(R.id.img_main_start);
            txtTheme = (TextView) view.findViewById(R.id.txt_main_start_theme);
            txtTime = (TextView) view.findViewById(R.id.txt_main_start_time);
            txtAddress = (TextView) view.findViewById(R.id.txt_main_start_address);
        }
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Separate from the OnItemClick in the nozzle package; it has one callback that takes the row
     * position.
     */
    public interface OnItemClick{

        void onClick(int position);
    }
}
