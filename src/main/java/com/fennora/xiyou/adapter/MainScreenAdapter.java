/*
 * Lists tag strings as chips from label_screen and draws at most one of them as selected. The
 * selected index lives in clickTemp and changes only through setSeclection, which redraws every
 * row. A tap only forwards its position to the nested OnItemClick, so the listener must call
 * setSeclection itself to move the highlight. The starting value of -1 matches no row, so nothing
 * is highlighted until a selection is set.
 */
package com.fennora.xiyou.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

public class MainScreenAdapter extends RecyclerView.Adapter<MainScreenAdapter.ViewHolder> {

    private List<String> list;
    private OnItemClick itemClick;
    /**
     * -1 means no selection; any index outside 0 to size-1 has the same effect.
     */
    private int clickTemp = -1;

    public MainScreenAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_screen,parent,false);
        return new ViewHolder(view);
    }

    public void setSeclection(int position){
        clickTemp = position;
        // Rebinds all rows, because both the old and the new highlighted chip need redrawing.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.txtTag.setText(list.get(position));

        if (clickTemp == position) {
            holder.txtTag.setBackgroundResource(R.drawable.bg_dialog_retag);
            holder.txtTag.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            holder.txtTag.setBackgroundResource(R.drawable.bg_dialog_tag_regray);
            holder.txtTag.setTextColor(Color.parseColor("#999999"));
        }

        if(itemClick != null){

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClick.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtTag;

        public ViewHolder(View itemView) {
            super(itemView);

            txtTag = (TextView) itemView.findViewById(R.id.txt_screen_tag);
        }
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface OnItemClick{

        void onClick(int position);
    }
}
