/*
 * Shows each map in arr as a two-line row from public_main_dialog_item, with the "tag" value in
 * the first text view and "content" in the second, and has no click handling.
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

public class MainRecAdapter extends RecyclerView.Adapter<MainRecAdapter.ViewHolder> {

    /**
     * Held by reference; changes made by the caller show only after the caller notifies the
     * adapter.
     */
    private ArrayList<Map<String, String>> arr;

    public MainRecAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_main_dialog_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txt_content_name.setText(arr.get(position).get("tag"));
        holder.txt_content_time.setText(arr.get(position).get("content"));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Despite their names, the two fields hold the views with ids txt_main_dialog_1 and
     * txt_main_dialog_2.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_content_name;
        TextView txt_content_time;

        public ViewHolder(View view) {
            super(view);
            txt_content_name = (TextView) view.findViewById(R.id.txt_main_dialog_1);
            txt_content_time = (TextView) view.findViewById(R.id.txt_main_dialog_2);
        }
    }
}
