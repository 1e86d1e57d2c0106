/*
 * Shows the user's message tips as a paged list that grows through load-more, with pull-to-refresh
 * turned off. The first page loads in initView. Each load-more raises pageCurrent and, after a
 * two-second delay on mHandler, requests that page and appends its rows to messageTips. An empty
 * page turns load-more off, and a failure steps pageCurrent back so the next attempt asks for the
 * same page again.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MsgTipAdapter;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MessageTip;
import com.melrodor.smartwheelownerpoland.model.MessageTipModel;
import com.melrodor.smartwheelownerpoland.model.param.MessageTipParam;
import com.melrodor.smartwheelownerpoland.view.xlistview.XListView;

import java.util.ArrayList;

/**
 * 消息提示模块
 */
public class MsgTipActivity extends BaseActivity implements com.melrodor.smartwheelownerpoland.view.xlistview.XListView.IXListViewListener {

	private XListView xlv_msg;
	private View ll_no_wheel_info;
	/**当前页号*/
	private int pageCurrent = 1;
	/**每一面的条数*/
	private int pageSize = 10;
	/**查询字段*/
	private String queryColumn;
	private MsgTipAdapter msgTipAdapter;
	private Handler mHandler;
	/**
	 * Collects every page received so far; after each append the adapter is given this whole list.
	 */
	private ArrayList<MessageTip> messageTips = new ArrayList<MessageTip>();

	@Override
	public void initView() {

		setContentView(R.layout.activity_msg_tip);
		xlv_msg = (XListView) findViewById(R.id.xlv_msg);
		ll_no_wheel_info = findViewById(R.id.ll_no_wheel_info);
		msgTipAdapter = new MsgTipAdapter(this);
		initXListView();
		request();
	}

	@Override
	public void changeTopBarValue() {

		top_tv_mid.setText(R.string.msg_tip);
	}
	
	/**
	 * 初始化XListView
	 */
	private void initXListView() {

		mHandler = new Handler();
		xlv_msg.setAdapter(msgTipAdapter);
		// Only load-more is enabled, so scrolling can trigger onLoadMore but never onRefresh.
		xlv_msg.setPullLoadEnable(true);
		xlv_msg.setPullRefreshEnable(false);
		xlv_msg.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

		// The page number is raised before the delayed call, so request sends the next page.
		pageCurrent++;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				request();
				// onLoad runs as soon as the asynchronous request starts, so the footer stops
				// before the response arrives.
				onLoad();
			}
		}, 2000);
	}

	private void onLoad() {

		xlv_msg.stopRefresh();
		xlv_msg.stopLoadMore();
		xlv_msg.setRefreshTime(getString(R.string.ganggang));
	}

	private void request() {
		MessageTipParam  param = new MessageTipParam();
		param.classCode = MyApplication.classCode ;
		param.userId = MyApplication.accountId;
		param.pageCurrent = pageCurrent ;
		param.pageSize = pageSize;
		param.queryColumn = queryColumn;
		MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<MessageTipModel>() {
			@Override
			public void onSuccess(MessageTipModel messageTipModel,
					Response<MessageTipModel> response) {
				if (messageTipModel!= null) {
					if (messageTipModel.status == 200) {
						// An empty page means there is no more data: load-more is switched off and
						// nothing is appended.
						if(messageTipModel.result.size() == 0){
							xlv_msg.setPullLoadEnable(false);
						}else{
							ArrayList<MessageTip> listTem = messageTipModel.result ;
							messageTips.addAll(messageTipModel.result);
							msgTipAdapter.setData(messageTips);
						}
						// The empty-state view depends on the total collected, not on this page,
						// so it shows only when nothing has arrived at all.
						if(messageTips.size() == 0){
							ll_no_wheel_info.setVisibility(View.VISIBLE);
						}else{
							ll_no_wheel_info.setVisibility(View.GONE);
						}
					} else{
						Global.messageTip(MsgTipActivity.this, messageTipModel.status, Global.message500Type);
					}
				} else
					Toast.makeText(MsgTipActivity.this, R.string.service_data_exception,
							Toast.LENGTH_LONG).show();

			}

			@Override
			public void onFailure(HttpException e, Response<MessageTipModel> response) {
				super.onFailure(e, response);
				// Undoes the increment from onLoadMore so the failed page is requested again next
				// time.
				pageCurrent--;
				new MyHttpExceptHandler(MsgTipActivity.this).handleException(e);
				Log.e("HttpException:", e.getMessage());
			}
		}));
	}
	
	@Override
	public void refreshData() {}

	@Override
	protected void onDestroy() {
		// Removing pending callbacks stops a delayed load-more request from running after the
		// activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
