/*
 * Switches among company, system and push notice tabs, each with a label, an underline and a
 * content container, and opens TwNoticeAddActivity from the top-right button. selTab is the only
 * method that changes the tab. It hides every tab, shows the chosen one and stores its type in
 * noticeType. For company and system it also decides from the login type and class code whether
 * the add button shows. initView opens the company tab, and initData moves to the system tab when
 * the launching intent asks for it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.enumrate.TwNoticeType;

public class TwNoticeActivity extends BaseActivity {

    private TextView tv_notice_company, tv_notice_system, tv_notice_push;
    private View tv_notice_company_line, tv_notice_system_line, tv_notice_push_line;

    private LinearLayout ll_tw_company, ll_tw_system, ll_tw_push;

    /**
     * The only class code allowed to add system notices; selTab compares MyApplication.classCode
     * with it.
     */
    private static final String ADMIN_CLASSCODE ="00021";

    private int noticeType =TwNoticeType.TYPE_COMPANY; // 1 公司公告 2 系统公告 3 推送公告

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_announce);
        tv_notice_company = (TextView) findViewById(R.id.tv_notice_company);
        tv_notice_system = (TextView) findViewById(R.id.tv_notice_system);
        tv_notice_push = (TextView) findViewById(R.id.tv_notice_push);
        tv_notice_company_line = findViewById(R.id.tv_notice_company_line);
        tv_notice_system_line = findViewById(R.id.tv_notice_system_line);
        tv_notice_push_line = findViewById(R.id.tv_notice_push_line);
        ll_tw_company = (LinearLayout) findViewById(R.id.ll_tw_company);
        ll_tw_system = (LinearLayout) findViewById(R.id.ll_tw_system);
        ll_tw_push = (LinearLayout) findViewById(R.id.ll_tw_push);

        // Set here, before the first selTab call, because selTab changes this view's visibility.
        ll_top_right = findViewById(R.id.ll_top_right);

        // Company is the opening tab, so at first the add button shows only for login type 1.
        selTab(tv_notice_company);

        tv_notice_company.setOnClickListener(this);
        tv_notice_system.setOnClickListener(this);
        tv_notice_push.setOnClickListener(this);

        initData();
    }

    private void initData() {
        int msgType = -1;
        if(getIntent() != null){
            // Without a "msgTypes" extra the default -1 keeps the company tab; only 302 moves to
            // the system tab, and other values are ignored.
            msgType = getIntent().getIntExtra("msgTypes",-1);
            getIntent().getIntExtra("msgId",-1);
        }
        if(msgType!= -1){
            switch(msgType){
                case 302:
                    selTab(tv_notice_system);
                    break;
            }
        }
    }

    /**
     * Registers the add button's click listener after the base class has set up the top bar.
     */
    @Override
    public void initTop() {
        super.initTop();
        setListener();
    }

    private void setListener() {
        ll_top_right.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.main_left_message);
        top_tv_right.setBackgroundResource(R.drawable.add_default);

        // Login type 5 hides the add button. selTab shows it again only for login type 1 or, on the
        // system tab, for an admin class code outside type 5, so type 5 never sees it.
        if(MyApplication.userLoginType == 5){
            ll_top_right.setVisibility(View.INVISIBLE);
        }
    }

    private void selTab(TextView textView) {

        // Resets all three tabs before marking the chosen one, so only one label, underline and
        // container show at a time.
        tv_notice_system.setSelected(false);
        tv_notice_company.setSelected(false);
        tv_notice_push.setSelected(false);
        tv_notice_company_line.setVisibility(View.INVISIBLE);
        tv_notice_system_line.setVisibility(View.INVISIBLE);
        tv_notice_push_line.setVisibility(View.INVISIBLE);

        ll_tw_company.setVisibility(View.GONE);
        ll_tw_system.setVisibility(View.GONE);
        ll_tw_push.setVisibility(View.GONE);

        textView.setSelected(true);
        switch (textView.getId()) {
            case R.id.tv_notice_system:
                tv_notice_system_line.setVisibility(View.VISIBLE);
                ll_tw_system.setVisibility(View.VISIBLE);
                noticeType =TwNoticeType.TYPE_SYSTEM;
                // Only an admin class code, outside login type 5, may add system notices.
                if (MyApplication.userLoginType == 5 || !MyApplication.classCode.equals(ADMIN_CLASSCODE)) {
                    ll_top_right.setVisibility(View.INVISIBLE);
                } else {
                    ll_top_right.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_notice_company:
                tv_notice_company_line.setVisibility(View.VISIBLE);
                ll_tw_company.setVisibility(View.VISIBLE);
                noticeType =TwNoticeType.TYPE_COMPANY;
                // Only login type 1 may add company notices.
                if (MyApplication.userLoginType == 1)
                    {
                    ll_top_right.setVisibility(View.VISIBLE);
                }else {
                    ll_top_right.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.tv_notice_push:
                tv_notice_push_line.setVisibility(View.VISIBLE);
                ll_tw_push.setVisibility(View.VISIBLE);
                // The push tab leaves the add button as the previous tab set it.
                noticeType =TwNoticeType.TYPE_PUSHMSG;
                break;
            // Any other view falls back to the company content and type, though the view passed in
            // stays selected and the add button is left unchanged.
            default:
                tv_notice_company_line.setVisibility(View.VISIBLE);
                ll_tw_company.setVisibility(View.VISIBLE);
                noticeType =TwNoticeType.TYPE_COMPANY;
                break;
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_notice_company:
                selTab(tv_notice_company);
                break;
            case R.id.tv_notice_system:
                selTab(tv_notice_system);
                break;
            case R.id.tv_notice_push:
                selTab(tv_notice_push);
                break;

            case R.id.ll_top_right:
                Intent intent = new Intent(this, TwNoticeAddActivity.class);
                // noticeType tells the add screen which kind of notice to create, using the values
                // listed beside the field.
                intent.putExtra("type", noticeType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
