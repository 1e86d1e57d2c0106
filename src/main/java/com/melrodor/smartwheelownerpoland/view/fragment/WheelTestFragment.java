/*
 * Inflates the settings layout and returns it as the fragment's view, with no adapter, listener or
 * data bound in this class. The onStart override only calls the superclass, so the screen shows
 * just what the layout itself defines.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.WheelTestAdapter;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;

public class WheelTestFragment extends Fragment {
    private Activity activity;
    private GridView gv_settings;
    private WheelTestAdapter adapter;
private LoadingDialog loadingDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout_* attributes are not applied from the
        // container.
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
