package com.fennora.xiyou.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennora.xiyou.main.R;

import java.util.List;

/**
 * Cells of one filter grid in the home page's filter dialog (distance, time, head count). The cell
 * at the position given to setSeclection is drawn highlighted; the caller notifies the change.
 */
public class ScreenGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    /**
     * Index of the highlighted cell; -1 highlights none.
     */
    private int clickTemp = -1;

    public ScreenGridAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_screen_grid, parent, false);
        }
        TextView txtCell = convertView.findViewById(R.id.txt_screen_grid);
        txtCell.setText(list.get(position));
        if (clickTemp == position) {
            txtCell.setBackgroundColor(Color.parseColor("#3DD186"));
            txtCell.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            txtCell.setBackgroundColor(Color.parseColor("#F2F2F2"));
            txtCell.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }
}
