/*
 * Lists entries as rows, each from a map with "img", "name", "address" and "distance" keys. The
 * holder's views are found through ButterKnife @BindView annotations, not through findViewById.
 * onBindViewHolder loads the image through Glide, fills the three text fields and hides the label
 * and join images. A row tap passes the position to the OnItemClick set through setItemClick,
 * which must be set before rows bind because listeners are attached only then.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 快乐世界列表
 */
public class HappyWorldAdapter extends RecyclerView.Adapter<HappyWorldAdapter.ViewHolder> {

    private ArrayList<Map<String,String>> arr;
    private OnItemClick itemClick;

    public HappyWorldAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_make_friend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_make_content);
        // The label and join images are hidden on every bind, so neither ever shows in this list.
        holder.txt_make_label.setVisibility(View.GONE);//设置标签不可见
        holder.txt_make_name.setText(arr.get(position).get("name"));
        holder.txt_make_address.setText(arr.get(position).get("address"));
        holder.txt_make_distance.setText(arr.get(position).get("distance"));
        holder.img_make_join.setVisibility(View.GONE);

        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public void setItemClick(HappyWorldAdapter.OnItemClick itemClick){
        this.itemClick=itemClick;
    }

    public interface OnItemClick{
        void onClick(int position);
    }

    /**
     * The fields are package-private so ButterKnife's binding class can assign them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_make_content)
        ImageView img_make_content;
        @BindView(R.id.img_make_join)
        ImageView img_make_join;
        @BindView(R.id.txt_make_label)
        ImageView txt_make_label;
        @BindView(R.id.txt_make_name)
        TextView txt_make_name;
        @BindView(R.id.txt_make_address)
        TextView txt_make_address;
        @BindView(R.id.txt_make_distance)
        TextView txt_make_distance;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields. A missing or wrongly typed view throws here.
            ButterKnife.bind(this,view);
        }

    }
}
