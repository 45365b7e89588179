/*
 * Lists group posts, each row showing an avatar, name, content and time from a string map, plus a
 * horizontal strip of images from a parallel list of URL lists. arr and arrayList are matched by
 * index, so position i in each describes the same post and both must stay the same length;
 * removeArr removes from both together. Heart and message icons report the row's position through
 * two separate callbacks.
 */
package com.fennora.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.List;
import java.util.Map;

public class GroupDamAdapter extends RecyclerView.Adapter<GroupDamAdapter.ViewHolder> {

    private ArrayList<Map<String, String>> arr;
    private ArrayList<List<String>> arrayList;
    private OnItemClick itemClick;
    private Context context;

    /**
     * The context is kept only to build the layout managers of the nested image lists.
     */
    public GroupDamAdapter(Context context, ArrayList<Map<String, String>> arr, ArrayList<List<String>> arrayList){
        this.arr=arr;
        this.arrayList=arrayList;
        this.context=context;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView userName;
        TextView content;
        TextView txtTime;
        RecyclerView reItem;
        ImageView imgHeart;
        ImageView imgMsg;
        public ViewHolder(View view) {
            super(view);
            imgHead=(ImageView) view.findViewById(R.id.img_comment_head);
            userName=(TextView) view.findViewById(R.id.txt_comment_user_name);
            content=(TextView) view.findViewById(R.id.txt_my_dynamic_content);
            txtTime=(TextView) view.findViewById(R.id.txt_dynam_time);
            reItem=(RecyclerView) view.findViewById(R.id.recyclerView_Item_Circle);
            imgHeart=(ImageView) view.findViewById(R.id.img_human_heart);
            imgMsg=(ImageView) view.findViewById(R.id.img_human_message);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.public_group_dynam_item,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.imgHead);
        holder.userName.setText(arr.get(position).get("name"));
        holder.content.setText(arr.get(position).get("content"));
        holder.txtTime.setText(arr.get(position).get("time"));
        // An empty image list hides the strip. For a post with two image URLs, the nested list is
        // made visible and gets a horizontal layout and a MyDynamicImgAdapter over those two
        // strings.
        if (arrayList.get(position).size() != 0) {
            // a recycled holder may have been hidden by an item without images
            holder.reItem.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are installed on each bind, replacing those left by
            // the post this holder showed before.
            LinearLayoutManager layout = new LinearLayoutManager(context);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.reItem.setLayoutManager(layout);
            holder.reItem.setAdapter(new MyDynamicImgAdapter(arrayList.get(position)));
        }else{
            holder.reItem.setVisibility(View.GONE);
        }

        if (itemClick!=null){
            // The heart goes to onOneClick and the message icon to onTwoClick, each carrying the
            // position captured at bind time.
            holder.imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onOneClick(position);
                }
            });
            holder.imgMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onTwoClick(position);
                }
            });
        }
    }
    /**
     * Removes the post from both lists before notifying, so counts and indexes stay matched.
     * Example: with 5 posts, removing position 1 leaves 4; notifyItemRemoved(1) animates it and
     * notifyItemRangeChanged(1, 3) rebinds rows 1 to 3 so their listeners capture their new
     * positions.
     */
    public void removeArr(int position){
        arr.remove(position);
        arrayList.remove(position);
        notifyItemRemoved(position);//删除动画
        notifyItemRangeChanged(position,arr.size()-position);
    }
    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnItemClick{
        void onOneClick(int position);
        void onTwoClick(int position);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
