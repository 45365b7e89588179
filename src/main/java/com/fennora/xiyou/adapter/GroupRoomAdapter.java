/*
 * Lists rooms with a Glide-loaded picture and the "name", "sign" and "pay" texts taken from each
 * string map. Only the call text view takes clicks: when a listener is set, tapping it reports the
 * row's bound position. The list is held by reference and read on every bind.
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

public class GroupRoomAdapter extends RecyclerView.Adapter<GroupRoomAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public GroupRoomAdapter(ArrayList<Map<String, String>> arr){
        this.arr=arr;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtName;
        TextView txtSign;
        TextView txtCall;
        TextView txtPay;
        public ViewHolder(View view) {
            super(view);
            imgHead=(ImageView) view.findViewById(R.id.img_room_head);
            txtName=(TextView) view.findViewById(R.id.txt_room_name);
            txtSign=(TextView) view.findViewById(R.id.txt_room_sign);
            // txtCall gets no text here; what it shows comes from the public_room_item layout.
            txtCall=(TextView)view.findViewById(R.id.txt_room_call);
            txtPay=(TextView) view.findViewById(R.id.txt_room_pay);


        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_room_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        holder.txtSign.setText(arr.get(position).get("sign"));
        holder.txtPay.setText(arr.get(position).get("pay"));
        if (itemClick!=null){
            // The listener is set on txtCall, not on itemView, so taps elsewhere in the row are
            // not reported by this adapter.
            holder.txtCall.setOnClickListener(new View.OnClickListener() {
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
