/*
 * Lists MessageTip entries with time, type label, content and an unread marker, and opens the
 * related detail screen when a row's check view is tapped. A tap stores the row's message in
 * currentMsg and calls requestMsg, which posts a read request through MyApplication.liteHttp. On a
 * 200 status the message is marked read, the list redraws without its unread marker, and an
 * activity is started according to the message type. Any other status from a returned model is
 * handed to Global.messageTip, and transport failures are only logged.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.ItemDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.ItemVehicleDetailActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MessageTip;
import com.melrodor.smartwheelownerpoland.model.ReadMsgModel;
import com.melrodor.smartwheelownerpoland.model.param.ReadMsgParam;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class MsgTipAdapter extends BaseAdapter {
    private ArrayList<MessageTip> messageTips = new ArrayList<>();
    private Context context;
    /**
     * Set by each tap just before requestMsg runs; requestMsg reads it, so it must be non-null
     * when requestMsg is called.
     */
    private MessageTip currentMsg;

    public MsgTipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so readFlag changes made in requestMsg land in the caller's
     * objects.
     */
    public void setData(ArrayList<MessageTip> messageTips) {
        this.messageTips = messageTips;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messageTips.size();
    }

    @Override
    public Object getItem(int i) {
        return messageTips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A fresh row inflates the layout once and caches its views in a Holder on the tag;
        // recycled rows take the Holder back from the tag.
        if (view == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_msg_tip, null);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.tv_msg_type = (TextView) view.findViewById(R.id.tv_msg_type);
            holder.tv_msg_content = (TextView) view.findViewById(R.id.tv_msg_content);
            holder.tv_check = (TextView) view.findViewById(R.id.tv_check);
            holder.iv_unread_msg = (ImageView) view.findViewById(R.id.iv_unread_msg);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        MessageTip messageTip = (MessageTip) getItem(i);
        holder.tv_time.setText(messageTip.createdTime);
        // readFlag 0 shows the unread icon; any other value hides it, including the 1 set after a
        // successful read.
        if (messageTip.readFlag == 0){
            holder.iv_unread_msg.setVisibility(View.VISIBLE);
        }else {
            holder.iv_unread_msg.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(messageTip.msgType+"")){
            // Types 1, 4 and 5 map to string resources; any other type clears the label so a
            // recycled row doesn't show a stale one.
            switch (messageTip.msgType){
                case 1:
                    holder.tv_msg_type.setText(R.string.msg1);
                    break;
                case 4:
                    holder.tv_msg_type.setText(R.string.msg4);
                    break;
                case 5:
                    holder.tv_msg_type.setText(R.string.msg5);
                    break;
                default:
                    holder.tv_msg_type.setText("");
                    break;
            }
        }
        holder.tv_msg_content.setText(messageTip.msgContent);
        // The message rides on the check view's tag so the listener reads whatever message the row
        // shows now, not the one it was first bound with.
        holder.tv_check.setTag(messageTip);
        holder.tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentMsg = (MessageTip) view.getTag();
                requestMsg();
            }
        });
        return view;
    }

    public void requestMsg(){
        // Copying the field into a final local pins the tapped message for the callback, even if
        // another tap changes currentMsg before the response comes back.
        final MessageTip currentMsg = this.currentMsg;
        // The request carries MyApplication.accountId and the message's msgId; executeAsync
        // returns at once and the listener runs when the response arrives.
        MyApplication.liteHttp.executeAsync(new ReadMsgParam(MyApplication.accountId, currentMsg.msgId).setHttpListener(new HttpListener<ReadMsgModel>() {
            @Override
            public void onSuccess(ReadMsgModel readMsgModel, Response<ReadMsgModel> readMsgResponse) {
                // Only status 200 counts as success; a null model falls through both branches, so
                // nothing happens.
                if (readMsgModel != null && readMsgModel.status == 200){
                    currentMsg.readFlag = 1;
                    // Redrawing after setting readFlag to 1 hides the unread icon for this row.
                    notifyDataSetChanged();
                    Intent intent = null;
                    // Type 1 always opens ItemDetailActivity; types 4 and 5 open
                    // ItemVehicleDetailActivity with vehicleId and lpn when projectId is empty,
                    // otherwise ItemDetailActivity with vehicleId and projectId.
                    switch (currentMsg.msgType){
                        case 1:
                            intent = new Intent(context, ItemDetailActivity.class);
                            intent.putExtra("vehicleId", currentMsg.vehicleId);
                            intent.putExtra("projectId", currentMsg.projectId);
                            break;
                        case 5:
                        case 4:
                            if (StringUtil.isEmpty(currentMsg.projectId)){
                                intent = new Intent(context, ItemVehicleDetailActivity.class);
                                intent.putExtra("vehicleId", currentMsg.vehicleId);
                                intent.putExtra("vehiclePlantNo", currentMsg.lpn);
                            }else {
                                intent = new Intent(context, ItemDetailActivity.class);
                                intent.putExtra("vehicleId", currentMsg.vehicleId);
                                intent.putExtra("projectId", currentMsg.projectId);
                            }
                            break;
                    }
                    // Any other type leaves intent null, so the message is marked read without
                    // opening a screen.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }else if (readMsgModel != null) {
                    // A non-200 status from a returned model is passed on with
                    // Global.message500Type.
                    Global.messageTip(context,readMsgModel.status, Global.message500Type);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ReadMsgModel> readMsgResponse) {
                // After the superclass handler runs, the exception message is logged under the tag
                // "onFailure"; readFlag stays unchanged, so the row remains unread.
                super.onFailure(e, readMsgResponse);
                Log.e("onFailure",e.getMessage());
            }
        }));
    }

    class Holder{
        private TextView tv_time;
        private TextView tv_msg_type;
        private TextView tv_msg_content;
        private TextView tv_check;
        private ImageView iv_unread_msg;
    }
}
