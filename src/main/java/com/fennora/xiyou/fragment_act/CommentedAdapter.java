/*
 * Renders list rows from string maps read by the keys img, name, title, address, content and time.
 * The map list is shared by reference with its owner, which must call notifyDataSetChanged after
 * changing it. Each bind loads the row picture with Glide and fills five text views. A tap on a
 * row is reported by position through an optional OnItemClick listener.
 */
package com.fennora.xiyou.fragment_act;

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

public class CommentedAdapter extends RecyclerView.Adapter<CommentedAdapter.ViewHolder> {

    /**
     * Every map must hold the six keys read in onBindViewHolder.
     */
    private ArrayList<Map<String,String>> arr = null;
    private OnItemClick itemClick;

    public CommentedAdapter(ArrayList<Map<String,String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_commented_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Started with the application instance, so the load is not tied to a screen's lifecycle.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_content);
        holder.txtName.setText(arr.get(position).get("name"));
        holder.txtTitle.setText(arr.get(position).get("title"));
        holder.txtAddress.setText(arr.get(position).get("address"));
        holder.txtContent.setText(arr.get(position).get("content"));
        holder.txtTime.setText(arr.get(position).get("time"));

        // The listener is attached only while itemClick is set; CommentedFragment never calls
        // setOnItemClick, so its rows get no click listener.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list size directly, so it changes as soon as the owner edits the list.
        return arr.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_content;
        TextView txtName;
        TextView txtTitle;
        TextView txtAddress;
        TextView txtContent;
        TextView txtTime;

        public ViewHolder(View itemView) {
            super(itemView);
            img_content = ((ImageView) itemView.findViewById(R.id.img_commented_content));
            txtTitle = ((TextView) itemView.findViewById(R.id.txt_comment_title));
            txtName = ((TextView) itemView.findViewById(R.id.txt_commented_name));
            txtAddress = ((TextView) itemView.findViewById(R.id.txt_commented_address));
            txtContent = ((TextView) itemView.findViewById(R.id.txt_commented_content));
            txtTime = ((TextView) itemView.findViewById(R.id.txt_comment_time));
        }
    }

    /**
     * A single callback that receives the bound row position.
     */
    public interface OnItemClick{
        void onClick(int position);
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setOnItemClick(OnItemClick itemClick){
        this.itemClick = itemClick;
    }
}
