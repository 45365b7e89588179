/*
 * Lists names for removal from a group, one string per row. When a listener is set, a row tap
 * passes the position and that row's kick ImageView to the caller, which can change the icon; the
 * adapter itself never sets that image. The list is held by reference and read on every bind.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

public class GroupKickAdapter extends RecyclerView.Adapter<GroupKickAdapter.ViewHolder> {

    private List<String> list;
    private OnItemClick itemClick;

    public GroupKickAdapter(List<String> list){
        this.list=list;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgKick;
        TextView txtKick;
        public ViewHolder(View view) {
            super(view);
            imgKick=(ImageView) view.findViewById(R.id.img_group_kick);
            txtKick=(TextView)view.findViewById(R.id.txt_group_kick);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_kick_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtKick.setText(list.get(position));
        if (itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ImageView is handed over rather than updated here, so any marking of
                    // rows is kept by the receiver, not by this adapter.
                    itemClick.onClick(position,holder.imgKick);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick{
        void onClick(int position,ImageView view);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
