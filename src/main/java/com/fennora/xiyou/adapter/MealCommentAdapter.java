/*
 * Binds each comment map in arr to a row from public_meal_comment_item: a head image loaded by
 * Glide, the name, content and time text, and a row of five hearts. The "ren" value sets how many
 * hearts are red. Holders are recycled, so each bind first puts all five hearts back to the
 * drawables saved when the holder was created and then paints the red ones over them. A row
 * therefore never keeps red hearts from an earlier comment.
 */
package com.fennora.xiyou.adapter;

import android.graphics.drawable.Drawable;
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

public class MealCommentAdapter extends RecyclerView.Adapter<MealCommentAdapter.ViewHolder> {

    /**
     * Held by reference; each map needs "img", "ren", "name", "content" and "time", and a null
     * "ren" makes the switch throw a NullPointerException.
     */
    private ArrayList<Map<String, String>> arr;

    public MealCommentAdapter(ArrayList<Map<String, String>> arr) {
        this.arr = arr;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_meal_comment_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Glide is given the application instance, so the load is not tied to any one screen's
        // lifecycle.
        Glide.with(MainApp.getInstance()).load(arr.get(position).get("img")).into(holder.img_Head);

        // ren "1" to "5" turns that many hearts red, filling from le_1, so "3" fills hearts 1 to
        // 3. Hearts past the count go back to the image the layout gave them. The same
        // goes for all five hearts when ren is any other value, such as "0".
        holder.img_comment_le_1.setImageDrawable(holder.heart_default[0]);
        holder.img_comment_le_2.setImageDrawable(holder.heart_default[1]);
        holder.img_comment_le_3.setImageDrawable(holder.heart_default[2]);
        holder.img_comment_le_4.setImageDrawable(holder.heart_default[3]);
        holder.img_comment_le_5.setImageDrawable(holder.heart_default[4]);
        // Matching is by exact string, so "3" matches but " 3" or "3.0" does not.
        switch (arr.get(position).get("ren")){

            case "1":

                holder.img_comment_le_1.setImageResource(R.drawable.icon_heart_red);
                break;
            case "2":

                holder.img_comment_le_1.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_2.setImageResource(R.drawable.icon_heart_red);
                break;
            case "3":
                holder.img_comment_le_1.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_2.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_3.setImageResource(R.drawable.icon_heart_red);
                break;
            case "4":
                holder.img_comment_le_1.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_2.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_3.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_4.setImageResource(R.drawable.icon_heart_red);
                break;
            case "5":
                holder.img_comment_le_1.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_2.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_3.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_4.setImageResource(R.drawable.icon_heart_red);
                holder.img_comment_le_5.setImageResource(R.drawable.icon_heart_red);
                break;
        }

        holder.txt_Name.setText(arr.get(position).get("name"));
        holder.txt_Content.setText(arr.get(position).get("content"));
        holder.txt_Time.setText(arr.get(position).get("time"));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up the nine views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img_Head;
        ImageView img_comment_le_1;
        ImageView img_comment_le_2;
        ImageView img_comment_le_3;
        ImageView img_comment_le_4;
        ImageView img_comment_le_5;
        TextView txt_Name;
        TextView txt_Content;
        TextView txt_Time;
        /**
         * Holds the five heart drawables from the inflated layout, index 0 to 4 for le_1 to le_5.
         */
        Drawable[] heart_default;

        public ViewHolder(View view) {
            super(view);

            img_Head = (ImageView) view.findViewById(R.id.img_msg_chat_head);
            txt_Name = (TextView) view.findViewById(R.id.txt_msg_chat_name);
            txt_Content = (TextView) view.findViewById(R.id.txt_comment_content);
            txt_Time = (TextView) view.findViewById(R.id.txt_comment_time);

            img_comment_le_1 = (ImageView) view.findViewById(R.id.img_comment_le_1);
            img_comment_le_2 = (ImageView) view.findViewById(R.id.img_comment_le_2);
            img_comment_le_3 = (ImageView) view.findViewById(R.id.img_comment_le_3);
            img_comment_le_4 = (ImageView) view.findViewById(R.id.img_comment_le_4);
            img_comment_le_5 = (ImageView) view.findViewById(R.id.img_comment_le_5);
            // Read right after findViewById, before any bind has called setImageResource, so these
            // are the layout's own images; read later, they could include a red heart left by an
            // earlier row.
            heart_default = new Drawable[]{img_comment_le_1.getDrawable(), img_comment_le_2.getDrawable(),
                    img_comment_le_3.getDrawable(), img_comment_le_4.getDrawable(), img_comment_le_5.getDrawable()};
        }
    }
}
