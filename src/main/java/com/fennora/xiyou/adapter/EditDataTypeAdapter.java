/*
 * Shows a list of strings as tappable labels, inflating one label layout per string. The list
 * given to the constructor is kept by reference and read on every bind and count, so the caller
 * owns it and must notify the adapter after changing it. A listener set through setItemClick is
 * attached at bind time and receives the position and the label's TextView.
 */
package com.fennora.xiyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

public class EditDataTypeAdapter extends RecyclerView.Adapter<EditDataTypeAdapter.ViewHolder> {

    private List<String> list;
    /**
     * Null until setItemClick is called; rows bound while it is null get no click listener.
     */
    private OnItemClick itemClick;

    public EditDataTypeAdapter(List<String> list){
        this.list=list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_tag;
        public ViewHolder(View view) {
            super(view);
            txt_tag=(TextView) view.findViewById(R.id.txt_tag);
        }
    }
    @Override
    public EditDataTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.label,parent,false);
        EditDataTypeAdapter.ViewHolder holder=new EditDataTypeAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final EditDataTypeAdapter.ViewHolder holder, final int position) {
                holder.txt_tag.setText(list.get(position));
        // The listener is attached only when itemClick is already set at bind time, so calling
        // setItemClick later affects only rows bound after that.
        if (itemClick!=null){
            holder.txt_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TextView is handed over so the receiver can restyle the tapped label
                    // directly, since this adapter keeps no selection state.
                    itemClick.onClick(position,holder.txt_tag);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick{
        void onClick(int position,TextView view);
    }

    public void setItemClick(OnItemClick itemClick){
        this.itemClick=itemClick;
    }
}
