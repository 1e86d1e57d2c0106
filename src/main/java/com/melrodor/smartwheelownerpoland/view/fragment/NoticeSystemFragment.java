/*
 * Shows a paged list of system notices fetched through LiteHttp, with pull-to-refresh and
 * load-more on an XListView. On creation it registers itself with the application as a notice
 * update listener, and on destroy it calls the application's clearNoticeListener. Each successful
 * page is appended to list, which the adapter displays, and loadFinish ends the list animations on
 * both success and failure. An update code of 302 reloads from page one, and tapping a row marks
 * it read locally before opening the detail screen.
 */
package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TwNoticeDetailActivitySec;
import com.melrodor.smartwheelownerpoland.adapter.NoticeCompanyAdapter;
import com.melrodor.smartwheelownerpoland.bean.NoticeCompanyBean;
import com.melrodor.smartwheelownerpoland.enumrate.TwNoticeType;
import com.melrodor.smartwheelownerpoland.http.LiteHttpReqUtils;
import com.melrodor.smartwheelownerpoland.interf.NoticeUpdateListener;
import com.melrodor.smartwheelownerpoland.model.TwNoticeBeanModel;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

public class NoticeSystemFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, NoticeUpdateListener {

    private XListView xlv_system;
    private Activity activity;
    private NoticeCompanyAdapter adapter;
    private ArrayList<NoticeCompanyBean> list = new ArrayList<>();
    /**
     * pageCurrent is the 1-based page index; pageSize is the number of rows asked for per request.
     */
    private int pageCurrent = 1, pageSize = 10;
    private View ll_no_info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_notice_system, null);
        initView(view);
        initXListView();
        setListener();
        initData();
        return view;
    }

    private void initView(View view) {
        xlv_system = (XListView) view.findViewById(R.id.xlv_system);
        ll_no_info = view.findViewById(R.id.ll_no_info);
    }

    private void initXListView() {
        if (xlv_system == null) {
            return;
        }
        xlv_system.setPullLoadEnable(true);
        xlv_system.setPullRefreshEnable(true);
        xlv_system.setXListViewListener(this);
        xlv_system.setOnItemClickListener(this);
        adapter = new NoticeCompanyAdapter(activity);
        adapter.setData(list);
        xlv_system.setAdapter(adapter);
    }


    private void setListener() {
        MyApplication.getAppContext().addNoticeUpdateListenerList(this);
    }

    private void initData() {
        reqList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions are one ahead of list indices, so position 1 opens list item 0.
        int pos = position - 1;
        Intent intent = new Intent(activity, TwNoticeDetailActivitySec.class);
        intent.putExtra("notice_company", list.get(pos));
        intent.putExtra("notice_id", list.get(pos).getNoticeId());
        // The row is marked read locally before the detail screen opens, so it redraws without a
        // reload.
        list.get(pos).setIsRead(1);
        adapter.notifyDataSetChanged();
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and shown empty at once, then page 1 is fetched again; they reappear
        // when the reply arrives.
        list.clear();
        adapter.notifyDataSetChanged();
        pageCurrent = 1;
        reqList();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onFailure lowers it again when it is above 1.
        pageCurrent++;
        reqList();
    }

    private void reqList() {
        LiteHttpReqUtils.getInstance().getTwNoticeList(MyApplication.groupId, TwNoticeType.TYPE_SYSTEM, pageCurrent, pageSize, new HttpListener<TwNoticeBeanModel>() {
            @Override
            public void onSuccess(TwNoticeBeanModel model, Response<TwNoticeBeanModel> response) {
                super.onSuccess(model, response);
                try {
                    // Logging sits in its own try block so an error while building the log text
                    // does not stop the reply from being processed.
                    Logger.e("tony", "getTwNoticeList Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "getTwNoticeList Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only status 200 with a non-null result appends rows; any other reply leaves list
                // unchanged but still ends the animations below.
                if (model != null && model.status == 200) {
                    ArrayList<NoticeCompanyBean> tmpList = model.result;
                    if (tmpList != null) {
                        list.addAll(tmpList);
                        adapter.setData(list);
                        // The empty view is hidden while there are rows and shown again when the
                        // list is empty.
                        if (list.size() > 0) {
                            ll_no_info.setVisibility(View.GONE);
                        } else {
                            ll_no_info.setVisibility(View.VISIBLE);
                        }
                    }
                }
                loadFinish();
            }

            @Override
            public void onFailure(HttpException e, Response<TwNoticeBeanModel> response) {
                super.onFailure(e, response);
                // For example, if page 3 fails, pageCurrent returns to 2, so the next load-more
                // asks for 3 again; page 1 never drops to 0.
                if (pageCurrent > 1) {
                    pageCurrent--;
                }
                loadFinish();
            }
        });
    }


    private void loadFinish() {
        xlv_system.stopRefresh();
        xlv_system.stopLoadMore();
        xlv_system.setRefreshTime(DateUtil.getDateTime());
    }


    @Override
    public void onUpdate(int what) {
        // Code 302 clears the rows and reloads page 1, but unlike onRefresh it does not notify the
        // adapter until the reply arrives; other codes are ignored.
        if (what == 302) {
            list.clear();
            pageCurrent = 1;
            reqList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getAppContext().clearNoticeListener();
    }
}
