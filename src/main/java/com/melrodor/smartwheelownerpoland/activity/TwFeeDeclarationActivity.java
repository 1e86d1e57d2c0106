/*
 * Moves the highlight among four tabs, all, unsigned, completed and reject, each made of a label,
 * a count and an underline. A click on a tab's container reaches onClick, which passes the
 * container id to tabChange. tabChange clears every tab and then marks the one matching that id.
 * The three view arrays list the tabs in the same order, so one index picks every part of a tab.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

public class TwFeeDeclarationActivity extends BaseActivity {


    private LinearLayout lin_tab_all, lin_tab_unsigned, lin_tab_completed, lin_tab_reject;
    private TextView tv_tab_all, tv_tab_unsigned, tv_tab_completed, tv_tab_reject;
    private TextView tv_tab_all_count, tv_tab_unsigned_count, tv_tab_completed_count, tv_tab_reject_count;
    private View tv_tab_all_line, tv_tab_unsigned_line, tv_tab_completed_line, tv_tab_reject_line;

    /**
     * In all three arrays, index 0 to 3 means all, unsigned, completed and reject; tabChange's
     * hard-coded indexes depend on this order.
     */
    private TextView[] viewArr, viewCountArr;
    private View[] viewLineArr;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_fee_declaration);

        lin_tab_all = (LinearLayout) findViewById(R.id.lin_tab_all);
        lin_tab_unsigned = (LinearLayout) findViewById(R.id.lin_tab_unsigned);
        lin_tab_completed = (LinearLayout) findViewById(R.id.lin_tab_completed);
        lin_tab_reject = (LinearLayout) findViewById(R.id.lin_tab_reject);

        tv_tab_all = (TextView) findViewById(R.id.tv_tab_all);
        tv_tab_unsigned = (TextView) findViewById(R.id.tv_tab_unsigned);
        tv_tab_completed = (TextView) findViewById(R.id.tv_tab_completed);
        tv_tab_reject = (TextView) findViewById(R.id.tv_tab_reject);

        tv_tab_all_count = (TextView) findViewById(R.id.tv_tab_all_count);
        tv_tab_unsigned_count = (TextView) findViewById(R.id.tv_tab_unsigned_count);
        tv_tab_completed_count = (TextView) findViewById(R.id.tv_tab_completed_count);
        tv_tab_reject_count = (TextView) findViewById(R.id.tv_tab_reject_count);

        tv_tab_all_line = findViewById(R.id.tv_tab_all_line);
        tv_tab_unsigned_line = findViewById(R.id.tv_tab_unsigned_line);
        tv_tab_completed_line = findViewById(R.id.tv_tab_completed_line);
        tv_tab_reject_line = findViewById(R.id.tv_tab_reject_line);

        setListener();

        viewArr = new TextView[]{tv_tab_all, tv_tab_unsigned, tv_tab_completed, tv_tab_reject};
        viewCountArr = new TextView[]{tv_tab_all_count, tv_tab_unsigned_count, tv_tab_completed_count, tv_tab_reject_count};
        viewLineArr = new View[]{tv_tab_all_line, tv_tab_unsigned_line, tv_tab_completed_line, tv_tab_reject_line};

        // Opens on the all tab; only its label and count are selected here, and the underlines
        // keep the visibility the layout gives them.
        tv_tab_all.setSelected(true);
        tv_tab_all_count.setSelected(true);
    }

    /**
     * Clicks are taken on the containers, not the labels, so the container ids are what onClick
     * and tabChange match.
     */
    private void setListener() {
        lin_tab_all.setOnClickListener(this);
        lin_tab_unsigned.setOnClickListener(this);
        lin_tab_completed.setOnClickListener(this);
        lin_tab_reject.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tw_fee_declaration);
    }

    /**
     * Clears every tab first so that only one is marked afterwards; an id outside the four cases
     * leaves none marked.
     */
    private void tabChange(int id) {
        for (int i = 0; i < viewArr.length; i++) {
            viewArr[i].setSelected(false);
            viewCountArr[i].setSelected(false);
            viewLineArr[i].setVisibility(View.INVISIBLE);
        }

        switch (id) {
            case R.id.lin_tab_all:
                viewArr[0].setSelected(true);
                viewCountArr[0].setSelected(true);
                viewLineArr[0].setVisibility(View.VISIBLE);
                break;
            case R.id.lin_tab_unsigned:
                viewArr[1].setSelected(true);
                viewCountArr[1].setSelected(true);
                viewLineArr[1].setVisibility(View.VISIBLE);
                break;
            case R.id.lin_tab_completed:
                viewArr[2].setSelected(true);
                viewCountArr[2].setSelected(true);
                viewLineArr[2].setVisibility(View.VISIBLE);
                break;
            case R.id.lin_tab_reject:
                viewArr[3].setSelected(true);
                viewCountArr[3].setSelected(true);
                viewLineArr[3].setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, so any click it handles still reaches it before the tab
        // check.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_tab_all:
            case R.id.lin_tab_unsigned:
            case R.id.lin_tab_completed:
            case R.id.lin_tab_reject:
                tabChange(view.getId());
                break;
        }
    }

    @Override
    public void refreshData() {
    }
}
