/*
 * Lists people who can be invited, each row with a Glide-loaded avatar, a name and a checkbox. The
 * checkbox is made non-clickable so a tap anywhere in the row goes to the row listener, which
 * receives the position and that row's CheckBox and decides whether to tick it. The adapter stores
 * no checked state of its own.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennora.xiyou.main.MainApp;
import com.fennora.xiyou.main.R;

import java.util.ArrayList;
import java.util.Map;

public class GroupInviteAdapter extends RecyclerView.Adapter<GroupInviteAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private OnItemClick itemClick;

    public GroupInviteAdapter(ArrayList<Map<String, String>> arr){
        this.arr=arr;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView txtName;
        CheckBox check;
        public ViewHolder(View view) {
            super(view);
            imgHead=(ImageView) view.findViewById(R.id.image_group_invite_head);
            txtName=(TextView) view.findViewById(R.id.txt_group_invite_name);
            check=(CheckBox) view.findViewById(R.id.checkbox_invite);


        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_group_invite_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.txtName.setText(arr.get(position).get("name"));
        // With clicks turned off the box cannot toggle itself, so it changes only through the
        // listener and the row and box never disagree about one tap.
        holder.check.setClickable(false);

        if (itemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's CheckBox is passed so the receiver can flip it in place and
                    // record the choice against the position.
                    itemClick.onClick(position,holder.check);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnItemClick{
        void onClick(int position,CheckBox checkBox);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
