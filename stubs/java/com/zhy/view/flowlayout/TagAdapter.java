package com.zhy.view.flowlayout;

import android.view.View;

/**
 * Stand-in for FlowLayout's {@code TagAdapter} (com.zhy.view.flowlayout; not served): holds the
 * tags and makes one view per tag for a TagFlowLayout.
 */
public abstract class TagAdapter<T> {

    private final T[] data;

    public TagAdapter(T[] data) {
        this.data = data;
    }

    public int getCount() {
        return data.length;
    }

    public T getItem(int position) {
        return data[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
