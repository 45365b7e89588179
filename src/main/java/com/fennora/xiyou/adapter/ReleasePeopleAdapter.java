/*
 * Lists names as tappable text, darkening or greying each one from a parallel status list, and
 * hands taps to a callback together with the tapped TextView. The caller changes a row's look
 * through setStatus, which writes into the same status list passed to the constructor and then
 * rebinds the list.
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

public class ReleasePeopleAdapter extends RecyclerView.Adapter<ReleasePeopleAdapter.ViewHolder> {
    private List<String> list;
    /**
     * Parallel to list by index and must be at least as long. 0 gives dark text; 1 and any other
     * value give light grey. A null entry throws when the switch unboxes it.
     */
    private List<Integer> status;
    private OnItemClick onItemClick;

    public ReleasePeopleAdapter(List<String> list, List<Integer> status) {
        this.list = list;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.public_release_people, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtPeople.setText(list.get(position));
        // Light grey is set first so a recycled holder or an unknown status never keeps the
        // previous row's color.
        holder.txtPeople.setTextColor(Color.parseColor("#ACACAC"));
        switch (status.get(position)) {
            case 0:
                holder.txtPeople.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                holder.txtPeople.setTextColor(Color.parseColor("#ACACAC"));
                break;
        }
        if (onItemClick != null) {
            holder.txtPeople.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The TextView is passed so the callback can restyle it at once, before any
                    // setStatus rebind.
                    onItemClick.onClick(position, holder.txtPeople);
                }
            });
        }
    }

    public void setStatus(int pos, int stat) {
        status.set(pos, stat);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPeople;

        public ViewHolder(View itemView) {
            super(itemView);
            txtPeople = itemView.findViewById(R.id.txt_release_people);
        }
    }

    public interface OnItemClick {
        void onClick(int pos, TextView txt);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
