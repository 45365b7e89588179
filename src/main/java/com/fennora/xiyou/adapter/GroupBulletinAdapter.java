/*
 * Lists group bulletins, filling each row's theme, time and content texts directly from the
 * "theme", "time" and "content" entries of a string map. The list is kept by reference and read on
 * every bind and count. A tap on a row reports its bound position to the listener set with
 * setItemClick.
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

public class GroupBulletinAdapter extends RecyclerView.Adapter<GroupBulletinAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public GroupBulletinAdapter(ArrayList<Map<String, String>> arr){
        this.arr=arr;
    }
    /**
     * The three TextViews are looked up once when the holder is created, so binding only sets text
     * and does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            txtTheme=(TextView) view.findViewById(R.id.txt_bulletin_theme);
            txtTime=(TextView) view.findViewById(R.id.txt_bulletin_time);
            txtContent=(TextView) view.findViewById(R.id.txt_bulletin_content);
        }
        TextView txtTheme;
        TextView txtTime;
        TextView txtContent;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_bulletin_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A missing key gives null, which TextView.setText shows as empty text instead of failing.
        holder.txtTheme.setText(arr.get(position).get("theme"));
        holder.txtTime.setText(arr.get(position).get("time"));
        holder.txtContent.setText(arr.get(position).get("content"));
        // Rows bound before setItemClick was called keep no listener until they are bound again.
        if (itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnItemClick{
        void onClick(int position);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
