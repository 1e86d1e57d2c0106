/*
 * Shows one notice's title, body, creation time, publisher and photo list. initView binds the
 * views, reads the "notice_id" extra, attaches an empty TwImageAdapter and starts the detail
 * request. A result with status 200 goes to updateUI, which fills the text views and hands the
 * photos to the adapter. A result with any other status goes to Global.messageTip, a null result
 * shows a toast, and transport failures go to MyHttpExceptHandler.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TwImageAdapter;
import com.melrodor.smartwheelownerpoland.bean.NoticeDetailBean;
import com.melrodor.smartwheelownerpoland.bean.PhotoBean;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwNoticeDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.TwNoticeDetailParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;

import java.util.ArrayList;

public class TwNoticeDetailActivitySec extends BaseActivity {

    private ListView lv_imglist;
    private TextView tv_notice_detail_title, tv_notice_detail_content, tv_notice_detail_datetime, tv_notice_detail_publisher;

    /**
     * -1 stands for no id passed; it is still sent to the server as the string "-1".
     */
    private int noticeId = -1;

    private TwImageAdapter twImageAdapter;
    private ArrayList<PhotoBean> imgList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_notice_detail);

        initUI();
        setListener();

        initData();

    }

    private void initUI() {
        lv_imglist = (ListView) findViewById(R.id.lv_imglist);
        tv_notice_detail_title = (TextView) findViewById(R.id.tv_notice_detail_title);
        tv_notice_detail_content = (TextView) findViewById(R.id.tv_notice_detail_content);
        tv_notice_detail_datetime = (TextView) findViewById(R.id.tv_notice_detail_datetime);
        tv_notice_detail_publisher = (TextView) findViewById(R.id.tv_notice_detail_publisher);
    }

    private void setListener() {

    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {

        }
    }

    private void initData() {
        Intent intent = getIntent();

        // Without the extra the default -1 is used.
        noticeId  = intent.getIntExtra("notice_id", -1);

        // The adapter is attached before the request so that updateUI only has to give it new
        // data.
        twImageAdapter = new TwImageAdapter(this);
        lv_imglist.setAdapter(twImageAdapter);

        request();
    }

    @Override
    public void refreshData() {

    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tw_notice_detail);
    }



    private void request() {

        TwNoticeDetailParam param = new TwNoticeDetailParam(String.valueOf(noticeId));

        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<TwNoticeDetailModel>() {
            @Override
            public void onSuccess(TwNoticeDetailModel result, Response<TwNoticeDetailModel> response) {
                try {
                    Logger.e("jordan", "TwNoticeDetailActivitySec Req:" + response.getRequest().createFullUri());
                    Logger.e("jordan", "TwNoticeDetailActivitySec Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A parsed null result means the body could not be turned into the model, so a
                // data-exception toast is shown.
                if (result != null) {
                    if (result.status == 200) {
                        NoticeDetailBean bean = result.result;
                        updateUI(bean);
                    } else {
                        Global.messageTip(TwNoticeDetailActivitySec.this, result.status, Global.message500Type);
                    }
                } else {
                    Toast.makeText(TwNoticeDetailActivitySec.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TwNoticeDetailModel> response) {
                super.onFailure(e, response);
                new MyHttpExceptHandler(TwNoticeDetailActivitySec.this).handleException(e);

                Log.e("HttpException:", e.getMessage());
            }
        }));
    }




    private void updateUI(NoticeDetailBean bean) {
        if (bean == null) {
            return;
        }

        // Clearing first makes the list reflect only the latest response; when photos are null or
        // empty the adapter receives an empty list.
        imgList.clear();

        if (bean.getPhotos() != null && bean.getPhotos().size() > 0){
            imgList.addAll(bean.getPhotos());
        }

        twImageAdapter.setData(imgList);

        tv_notice_detail_title.setText(bean.getNoticeTitle());
        tv_notice_detail_content.setText(bean.getNoticeContent());
        tv_notice_detail_datetime.setText(bean.getCreatedTime());
        // The publisher label and the creator's name are joined with a single space.
        tv_notice_detail_publisher.setText(getString(R.string.tw_notice_creater) + " " + bean.getCreatedName());
    }


}
