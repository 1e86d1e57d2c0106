/*
 * Lets the user fill in a sudden-exception form and attach up to five photos taken with the camera
 * or picked from the album. Each photo is added in two places. It becomes a thumbnail row in
 * lin_container, and its file path is appended to imgPathList. The row's delete button is tagged
 * with that path, so one click removes both. Saving checks that two fields are filled in and then
 * shows a toast. reqUploadNotice sends the text fields and every listed photo as one multipart
 * POST, with a loading dialog open between start and end. Activity and permission results are
 * forwarded to whichever TakePictureManager was created last.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.FilePart;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.content.multi.StringPart;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.model.AddTwNoticeModel;
import com.melrodor.smartwheelownerpoland.model.param.AddTwNoticePostParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TakePictureManager;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwSuddenAddActivity extends BaseActivity {
    private TextView tv_pic_add;
    private HorizontalScrollView horizontal_scrollview;

    private String imgTestPath = "";

    /**
     * Paths of the attached photos in the order they were added. Each entry equals the tag of one
     * delete button in lin_container, and reqUploadNotice uploads every entry as a file part.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();

    /**
     * Null until the user picks a photo source for the first time. A new instance replaces the old
     * one on each pick, so forwarded results reach only the latest manager.
     */
    private TakePictureManager takePictureManager;

    private EditText et_sudden_vin, et_sudden_status, et_sudden_datetime, et_sudden_remark, et_sudden_loacation;
    private Button btn_save;
    private LinearLayout lin_container;

    private LoadingDialog loadingDialog;


    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_sudden_add);
        // Starting from an empty list keeps the paths in step with the freshly inflated container,
        // which has no thumbnail rows yet.
        imgPathList.clear();

        tv_pic_add = (TextView) findViewById(R.id.tv_pic_add);
        horizontal_scrollview = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
        lin_container = (LinearLayout) findViewById(R.id.lin_container);

        btn_save = (Button) findViewById(R.id.btn_save);
        et_sudden_vin = (EditText) findViewById(R.id.et_sudden_vin);
        et_sudden_status = (EditText) findViewById(R.id.et_sudden_status);
        et_sudden_datetime = (EditText) findViewById(R.id.et_sudden_datetime);
        et_sudden_remark = (EditText) findViewById(R.id.et_sudden_remark);
        et_sudden_loacation = (EditText) findViewById(R.id.et_sudden_loacation);
    }

    @Override
    public void initTop() {
        super.initTop();
        // Listeners are attached here, so the views looked up in initView must already be set, or
        // these calls fail on null.
        setListener();
    }

    private void setListener() {
        tv_pic_add.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        et_sudden_datetime.setOnClickListener(this);

        btn_save.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText("新增突發異常");

    }


    private void addPic() {

        // Blocks the dialog once five paths are held. For example, with 5 paths, 5 > 4 and the
        // method returns. With 4 paths the dialog opens, and the picture that follows becomes the
        // fifth.
        if (imgPathList.size() > 4) {
            ToastUtil.showShortToastCenter(getString(R.string.add_5_sheets_at_most));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select);
        // The index of the choice matches the order of this array: 0 is the camera entry and 1 is
        // the album entry.
        builder.setItems(new String[]{getString(R.string.paizhao), getString(R.string.album)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takePictureManager = new TakePictureManager(TwSuddenAddActivity.this);
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByCarema();
                    // The listener is registered after the start call. The picture result only
                    // arrives later, through the forwarding in onActivityResult and
                    // onRequestPermissionsResult, so it is not missed.
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {

                        @Override
                        public void successful(boolean isTailor, final File file, Uri fileUri) {
                            // Inflating with a null parent drops the layout parameters of the
                            // item's root, so addView later lays the row out with the container's
                            // defaults.
                            final View view = LayoutInflater.from(TwSuddenAddActivity.this).inflate(R.layout.item_image_add, null);
                            ImageView tw_img_add = (ImageView) view.findViewById(R.id.tw_img_add);
                            final TextView tw_tv_del = (TextView) view.findViewById(R.id.tw_tv_del);
                            tw_tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lin_container.removeView(view);
                                    // Removes only the first path equal to this button's tag. If
                                    // the same path was added twice, one click removes one entry
                                    // and the other stays.
                                    for (int i = 0; i < imgPathList.size(); i++) {
                                        if (tw_tv_del.getTag().toString().equals(imgPathList.get(i))) {
                                            imgPathList.remove(i);
                                            ToastUtil.showShortToastCenter(getString(R.string.del_success));
                                            break;
                                        }
                                    }
                                }
                            });
                            // The tag is set after the click handler is built but before the row
                            // is shown, so the tag always holds this photo's path when the handler
                            // runs.
                            tw_tv_del.setTag(file.getPath());
                            imgPathList.add(file.getPath());
                            // The list keeps the file path for upload, while the preview is loaded
                            // from the uri with a 0.2 thumbnail multiplier.
                            Glide.with(TwSuddenAddActivity.this).load(fileUri).thumbnail(0.2f).into(tw_img_add);
                            lin_container.addView(view);
                        }

                        @Override
                        public void failed(int errorType, List<String> deniedPermission) {
                            Log.e("==w", deniedPermission.toString());
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });

                } else if (which == 1) {

                    // The album branch mirrors the camera branch. The only difference is that a
                    // successful pick also records its path in imgTestPath.
                    takePictureManager = new TakePictureManager(TwSuddenAddActivity.this);
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByAlbum();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {

                        @Override
                        public void successful(boolean isTailor, final File file, Uri fileUri) {
                            final View view = LayoutInflater.from(TwSuddenAddActivity.this).inflate(R.layout.item_image_add, null);
                            ImageView tw_img_add = (ImageView) view.findViewById(R.id.tw_img_add);
                            final TextView tw_tv_del = (TextView) view.findViewById(R.id.tw_tv_del);
                            tw_tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lin_container.removeView(view);
                                    for (int i = 0; i < imgPathList.size(); i++) {
                                        if (tw_tv_del.getTag().toString().equals(imgPathList.get(i))) {
                                            imgPathList.remove(i);
                                            ToastUtil.showShortToastCenter(getString(R.string.del_success));
                                            break;
                                        }
                                    }
                                }
                            });
                            tw_tv_del.setTag(file.getPath());
                            imgPathList.add(file.getPath());
                            Glide.with(TwSuddenAddActivity.this).load(fileUri).thumbnail(0.2f).into(tw_img_add);
                            lin_container.addView(view);
                            imgTestPath = file.getPath();
                        }

                        @Override
                        public void failed(int errorType, List<String> deniedPermission) {
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });

                }

            }

        });

        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }

    private void saveToServer() {

        String sudden_vin = et_sudden_vin.getText().toString();
        String sudden_status = et_sudden_status.getText().toString();

        // The VIN field is checked before the status field, and the method stops at the first
        // empty one with its own toast.
        if (StringUtil.isAnyEmpty(sudden_vin)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_title_not_blank));
            return;
        }

        if (StringUtil.isAnyEmpty(sudden_status)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_content_not_blank));
            return;
        }

        ToastUtil.showShortToastCenter("開發中...");

    }

    /**
     * Builds a notice parameter from the arguments, the shared groupId and an empty remark, then
     * runs it asynchronously on the shared liteHttp client. On success it logs the request URI and
     * raw body inside a try, so a logging error cannot skip the success toast. The success toast
     * does not depend on the body's content.
     */
    private void requestData(int noticeType, final String noticeTitle, final String noticeContent) {

        AddTwNoticePostParam postParam = new AddTwNoticePostParam();
        postParam.groupId = MyApplication.groupId;
        postParam.noticeTitle = noticeTitle;
        postParam.noticeContent = noticeContent;
        postParam.noticeType = noticeType;
        postParam.remark = "";

        MyApplication.liteHttp.executeAsync(postParam.setHttpListener(new HttpListener<AddTwNoticeModel>() {
            @Override
            public void onSuccess(AddTwNoticeModel response1, Response<AddTwNoticeModel> response) {
                super.onSuccess(response1, response);
                try {
                    Logger.e("tony", "TwNoticeAddActivity Req:" + response.getRequest().createFullUri());
                    Logger.e("tony", "TwNoticeAddActivity Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showShortToastCenter("Save Success");
            }

            @Override
            public void onFailure(HttpException e, Response<AddTwNoticeModel> response) {
                super.onFailure(e, response);
                ToastUtil.showShortToastCenter("Save failed");
            }

            @Override
            public void onUploading(AbstractRequest<AddTwNoticeModel> request, long total, long len) {
                super.onUploading(request, total, len);
            }
        }));
    }

    /**
     * Sends a multipart POST to a relative path through the shared liteHttp client. The outcome is
     * reported only by toasts in the listener, not by a return value.
     */
    public void reqUploadNotice(int noticeType, final String noticeTitle, final String noticeContent) {
        StringRequest postRequest = new StringRequest("/app/noticerelease")
                .setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<String>(true, false, true) {
                    @Override
                    public void onSuccess(String data, Response<String> response) {
                        super.onSuccess(data, response);

                        try {
                            Logger.e("tony", "reqUploadNotice Req:" + response.getRequest().createFullUri());
                            Logger.e("tony", "reqUploadNotice Result:" + response.getResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The server saved the notice only when the body's status is 200.
                        AddTwNoticeModel model = JSON.parseObject(data, AddTwNoticeModel.class);
                        // A null model, which covers an empty or unparseable body, counts as
                        // failure. So does any other status: a body with status 500 shows the
                        // failure message.
                        ToastUtil.showShortToastCenter(getString(model != null && model.status == 200 ? R.string.save_success : R.string.save_failure));
                    }

                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        super.onFailure(e, response);
                        ToastUtil.showShortToastCenter(getString(R.string.save_failure));
                    }

                    @Override
                    public void onStart(AbstractRequest<String> request) {
                        super.onStart(request);
                        // The dialog is created once, the first time a request starts, and reused
                        // by later requests.
                        if (null == loadingDialog) {
                            loadingDialog = new LoadingDialog(TwSuddenAddActivity.this, getString(R.string.loading));
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onEnd(Response<String> response) {
                        super.onEnd(response);
                        // onEnd runs for success and for failure alike, so the dialog shown in
                        // onStart is closed either way.
                        loadingDialog.dismiss();
                    }


                });

        MultipartBody multiparBody = new MultipartBody();
        // Every field is sent as a string part, so noticeType is converted first. With
        // String.valueOf, 3 becomes "3".
        multiparBody.addPart(new StringPart("groupId", MyApplication.groupId));
        multiparBody.addPart(new StringPart("noticeType", String.valueOf(noticeType)));
        multiparBody.addPart(new StringPart("noticeTitle", noticeTitle));
        multiparBody.addPart(new StringPart("noticeContent", noticeContent));
        multiparBody.addPart(new StringPart("remark", ""));

        // All photos share the part name "files" and are declared as image/jpeg whatever their
        // source. With an empty list, only the text parts are sent.
        for (int i = 0; i < imgPathList.size(); i++) {
            multiparBody.addPart(new FilePart("files", new File(imgPathList.get(i)), "image/jpeg"));
        }

        postRequest.setHttpBody(multiparBody);
        // Returns at once. The dialog, the logging and the toasts all happen later in the listener
        // callbacks.
        MyApplication.liteHttp.executeAsync(postRequest);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the save and add-photo ids are handled here. Any other click does nothing beyond
        // what super.onClick does.
        switch (view.getId()) {
            case R.id.btn_save:
                saveToServer();
                break;
            case R.id.tv_pic_add:
                addPic();
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No manager exists before a photo source is chosen. Every result is handed on without
        // checking the request code, which leaves the manager to decide whether the result is its
        // own.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded for the same reason, so the manager can continue after
        // the user answers a permission prompt.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
