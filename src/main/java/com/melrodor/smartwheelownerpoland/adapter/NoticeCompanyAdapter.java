/*
 * Shows company notices as rows with a date, title, expandable content, publisher, an unread
 * marker and edit and delete actions. Edit opens TwNoticeUpdateActivity with the row's bean.
 * Delete first asks for confirmation, then sends a TwNoticeDeleteParam through
 * MyApplication.liteHttp asynchronously. If the server answers with status 200, the notice with
 * that id is removed from the held list and the rows are redrawn. setData swaps in the caller's
 * list as it is, so removals after a delete also show in that list.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TwNoticeUpdateActivity;
import com.melrodor.smartwheelownerpoland.bean.NoticeCompanyBean;
import com.melrodor.smartwheelownerpoland.model.TwNoticeDeleteModel;
import com.melrodor.smartwheelownerpoland.model.param.TwNoticeDeleteParam;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.util.ArrayList;

public class NoticeCompanyAdapter extends BaseAdapter {
        /**
         * Holds the caller's list object itself, because assigning it in setData does not copy it.
         * deleteNotice removes from this same list.
         */
        private ArrayList<NoticeCompanyBean> tempList = new ArrayList<>();
    private Context context;
    public NoticeCompanyAdapter(Context context){
        this.context = context;
    }
    public void setData(ArrayList<NoticeCompanyBean> date){
        tempList = date;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public NoticeCompanyBean getItem(int position) {
        return tempList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        // A new row is inflated only when none is recycled; otherwise the Holder comes back from
        // the view tag.
        if (convertView == null){
            holder = new Holder();
            view = View.inflate(context,R.layout.item_notice_tw,null);
            holder.tv_unread = (TextView)view.findViewById(R.id.tv_unread);
            holder.tv_notice_date = (TextView)view.findViewById(R.id.tv_notice_date);
            holder.tv_notice_title = (TextView)view.findViewById(R.id.tv_notice_title);
            holder.tv_expand_content = (ExpandableTextView)view.findViewById(R.id.tv_expand_content);
            holder.expand_collapse = (TextView)view.findViewById(R.id.expand_collapse);
            holder.tv_notice_publisher = (TextView)view.findViewById(R.id.tv_notice_publisher);
            holder.tv_notice_edit = (TextView)view.findViewById(R.id.tv_notice_edit);
            holder.tv_notice_delete = (TextView)view.findViewById(R.id.tv_notice_delete);

            view.setTag(holder);
        }else {
            view = convertView;
            holder = (Holder)view.getTag();
        }
        final NoticeCompanyBean bean = getItem(position);
        holder.tv_notice_date.setText(bean.getCreatedTime());
        holder.tv_notice_title.setText(bean.getNoticeTitle());
        holder.tv_expand_content.setText(bean.getNoticeContent());

        // The localized creator label is joined directly to the creator's name.
        holder.tv_notice_publisher.setText(context.getString(R.string.tw_notice_creater)+bean.getCreatedName());
        // An isRead of 0 shows the unread marker; any other value hides it.
        if (bean.getIsRead()==0){
            holder.tv_unread.setVisibility(View.VISIBLE);
        }else {
            holder.tv_unread.setVisibility(View.GONE);
        }

        // A userLoginType of 5 hides both edit and delete. Every other type shows them.
        if (MyApplication.userLoginType==5){
            holder.tv_notice_edit.setVisibility(View.GONE);
            holder.tv_notice_delete.setVisibility(View.GONE);
        }else {
            holder.tv_notice_edit.setVisibility(View.VISIBLE);
            holder.tv_notice_delete.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind, so a recycled row acts on the bean it currently
        // shows, which is captured as final.
        holder.tv_notice_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,TwNoticeUpdateActivity.class);
                // The whole bean travels under the key "update" for the edit screen to read.
                it.putExtra("update",bean);
                context.startActivity(it);
            }
        });
        holder.tv_notice_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.tip);
                dialog.setMessage(context.getString(R.string.tip_delete_notice));
                // Only the positive button deletes. The neutral cancel button has no listener and
                // just closes the dialog.
                dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteNotice(bean.getNoticeId());
                    }
                });
                dialog.setNeutralButton(R.string.cancel,null).show();

            }
        });


        return view;
    }

    class Holder{
        private TextView tv_unread;
        private TextView tv_notice_date;
        private TextView tv_notice_title;

        private ExpandableTextView tv_expand_content;
        private TextView expand_collapse;

        private TextView tv_notice_publisher;
        private TextView tv_notice_edit;
        private TextView tv_notice_delete;

    }


    /**
     * Deletes on the server by id and then mirrors the deletion in the local list.
     */
    private void deleteNotice(final int noticeId){
        TwNoticeDeleteParam param = new TwNoticeDeleteParam(String.valueOf(noticeId));
        param.setHttpListener(new HttpListener<TwNoticeDeleteModel>() {
            @Override
            public void onSuccess(TwNoticeDeleteModel twNoticeDeleteModel, Response<TwNoticeDeleteModel> response) {
                super.onSuccess(twNoticeDeleteModel, response);
                // With status 200 the list is searched by id and only the first match is removed,
                // with a success toast. If no notice matches, nothing changes and no toast
                // appears. A missing result or any other status shows the failure toast.
                if (response.getResult() != null&&response.getResult().status == 200){
                    for (int i = 0; i <tempList.size() ; i++) {

                        if (noticeId==tempList.get(i).getNoticeId()){
                            // Returning right after the removal keeps the loop from going on over
                            // indices that have just shifted.
                            tempList.remove(i);
                            notifyDataSetChanged();
                            ToastUtil.showShortToastCenter(context.getString(R.string.del_success));
                            return;
                        }
                    }
                }else {
                    ToastUtil.showShortToastCenter(context.getString(R.string.del_failed));
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TwNoticeDeleteModel> response) {
                super.onFailure(e, response);
                // Transport or parsing errors show the same failure toast as a rejected delete.
                ToastUtil.showShortToastCenter(context.getString(R.string.del_failed));
            }
        });
        // The request runs asynchronously, and the list changes only when the listener above
        // reports success.
        MyApplication.liteHttp.executeAsync(param);
    }
}
