/*
 * Shows a paged, pull-to-refresh list of company notices for the current group. onCreateView binds
 * the XListView, hands its adapter the shared list, registers the fragment as a notice update
 * listener and requests page 1. Each successful response appends its entries to the list, so
 * refresh and the update event clear the list and reset pageCurrent to 1 first. Load-more advances
 * pageCurrent, and a failed load steps it back. Every response ends in loadFinish, which stops the
 * list's pull indicators; tapping a notice marks it read and opens its detail screen.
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

/**
 * 公司公告
 */
public class NoticeCompanyFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, NoticeUpdateListener {
    private XListView xlv_company;
    private View ll_no_info;
    private Activity activity;
    private NoticeCompanyAdapter adapter;
    /**
     * Backing list shared with the adapter; requests append to it, and only onRefresh and onUpdate
     * clear it.
     */
    private ArrayList<NoticeCompanyBean>  list = new ArrayList<>();
    private String contentTest = "\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9;";
    private String contentTest2 = "222\u6211\u662f\u5167\u5bb9\uff0c\u6211\u662f\u5167\u5bb9\uff0c";
    /**
     * Page number starting at 1, sent with each request along with pageSize entries per page.
     */
    private int pageCurrent = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_notice_company, null);
        initView(view);
        initXListView();
        setListener();
        initData();
        return view;
    }

    private void initView(View view) {
        xlv_company = (XListView) view.findViewById(R.id.xlv_company);
        ll_no_info = view.findViewById(R.id.ll_no_info);

    }

    private void initXListView() {
        // Returns early when the list view was not found, so no adapter is created.
        if (xlv_company == null) {
            return;
        }
        xlv_company.setAdapter(null);
        xlv_company.setPullLoadEnable(true);
        xlv_company.setPullRefreshEnable(true);
        xlv_company.setXListViewListener(this);
        xlv_company.setOnItemClickListener(this);

        // The adapter gets the same list instance that reqList fills, and later setData calls pass
        // it again.
        adapter = new NoticeCompanyAdapter(activity);
        adapter.setData(list);
        xlv_company.setAdapter(adapter);
    }

    private void setListener() {
        // Registers with the application so onUpdate can be called; onDestroy removes the
        // registration.
        MyApplication.getAppContext().addNoticeUpdateListenerList(this);
    }

    private void initData() {
        reqList();
    }


    private void reqList() {
        // Requests the current page of TYPE_COMPANY notices for MyApplication.groupId; pageCurrent
        // is read when this call is made.
        LiteHttpReqUtils.getInstance().getTwNoticeList(MyApplication.groupId, TwNoticeType.TYPE_COMPANY, pageCurrent,pageSize,  new HttpListener<TwNoticeBeanModel>() {
            @Override
            public void onSuccess(TwNoticeBeanModel beanModel, Response<TwNoticeBeanModel> response) {
                super.onSuccess(beanModel, response);
                try {
                    // The try keeps any exception from the logging calls away from the list update
                    // below.
                    Logger.e("tony", "getTwNoticeList Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "getTwNoticeList Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(beanModel!=null){
                    // A null model, a status other than 200 or a null result changes nothing
                    // except stopping the indicators.
                    if(beanModel.status==200){
                        ArrayList<NoticeCompanyBean> result = beanModel.result;
                        if(result!=null){
                            // Appending means page 2 of 10 goes after page 1, giving 20 rows.
                            list.addAll(result);
                            adapter.setData(list);
                            // The no-info view is hidden once at least one entry exists and
                            // shown again when the list is empty.
                            if(list.size() > 0){
                                ll_no_info.setVisibility(View.GONE);
                            } else {
                                ll_no_info.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                loadFinish();
            }


            @Override
            public void onFailure(HttpException e, Response<TwNoticeBeanModel> response) {
                super.onFailure(e, response);
                // Undoes the increment from onLoadMore so the next load asks for the same page
                // again: a failed page 3 sets pageCurrent back to 2, and the next load-more
                // requests 3 again. Page 1 is never decremented.
                if (pageCurrent > 1) {
                    pageCurrent--;
                }
                loadFinish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list view's header takes position 0
        position--;
        // After the header shift, position indexes the list directly; the tapped notice is passed
        // both as a whole and by its id.
        Intent intent = new Intent(activity, TwNoticeDetailActivitySec.class);
        intent.putExtra("notice_company", list.get(position));
        intent.putExtra("notice_id", list.get(position).getNoticeId());
        // Marks the entry read locally and redraws the row before the detail screen opens.
        list.get(position).setIsRead(1);
        adapter.notifyDataSetChanged();
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying first empties the visible list at once, then the page 1 response
        // refills it.
        list.clear();
        adapter.notifyDataSetChanged();
        pageCurrent = 1;
        reqList();
    }

    @Override
    public void onLoadMore() {
        pageCurrent++;
        reqList();
    }

    /**
     * Called from both callbacks so the pull indicators stop whatever the outcome, and the header
     * shows the current date-time as the last refresh.
     */
    private void loadFinish() {
        xlv_company.stopRefresh();
        xlv_company.stopLoadMore();
        xlv_company.setRefreshTime(DateUtil.getDateTime());
    }

    @Override
    public void onUpdate(int event) {
        // Only event 301 reloads from page 1; other events are ignored.
        if(event == 301){
            list.clear();
            pageCurrent = 1;
            reqList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setListener, through clearNoticeListener when the
        // fragment is destroyed.
        MyApplication.getAppContext().clearNoticeListener();
    }
}
