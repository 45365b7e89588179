package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NiceSpinner (org.angmarch.views; not served). A text view that, when tapped,
 * drops down the attached strings; picking one shows it as the text and calls every listener
 * added with {@link #addOnItemClickListener}, with the item's position in the attached list.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable() && isEnabled() && !items.isEmpty()) {
                    showDropDown();
                }
            }
        });
    }

    /** Shows the strings in the drop-down and the first one as the text. */
    public void attachDataSource(List<String> data) {
        items.clear();
        items.addAll(data);
        if (!items.isEmpty()) {
            setText(items.get(0));
        }
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    private void showDropDown() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(items.get(position));
                popup.dismiss();
                for (AdapterView.OnItemClickListener listener : new ArrayList<>(listeners)) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    /** The drop-down list while it is shown, or null (lets a test pick an item). */
    public ListPopupWindow getPopupWindow() {
        return popup;
    }
}
