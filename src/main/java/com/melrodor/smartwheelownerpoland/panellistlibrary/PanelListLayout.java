package com.melrodor.smartwheelownerpoland.panellistlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds a panel list: a fixed header row, a fixed first column and the content beside them. The
 * adapter builds the views.
 */
public class PanelListLayout extends LinearLayout {
    private AbstractPanelListAdapter adapter;

    public PanelListLayout(Context context) {
        this(context, null);
    }

    public PanelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(AbstractPanelListAdapter adapter) {
        this.adapter = adapter;
        adapter.initAdapter();
    }
}
