/*
 * Supplies a view for each wheel index, with a convertView for reuse, and an empty-item view. It
 * also lets DataSetObservers register and unregister for data changes.
 */
package com.melrodor.smartwheelownerpoland.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index,View convertView,ViewGroup parent);
    int getItemsCount();
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
