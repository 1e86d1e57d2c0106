/*
 * Lets the user write a notice with a title, a body and up to five images, and posts it as a
 * multipart form to "/app/noticerelease". initView binds the views, and initTop wires the click
 * listeners and reads the notice type from the "type" extra. Tapping the add-picture view opens a
 * camera/album chooser that creates a TakePictureManager; its success callback adds a thumbnail
 * row and the file's path to imgPathList. That list is shared by the rows' delete buttons, the
 * size check in addPic and the upload. Activity and permission results are passed on to the most
 * recent manager. Saving checks the two text fields before building the request.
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
import com.melrodor.smartwheelownerpoland.enumrate.TwNoticeType;
import com.melrodor.smartwheelownerpoland.model.AddTwNoticeModel;
import com.melrodor.smartwheelownerpoland.model.param.AddTwNoticePostParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TakePictureManager;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwNoticeAddActivity extends BaseActivity {

    private TextView tv_pic_add;
    private HorizontalScrollView horizontal_scrollview;
    private LinearLayout lin_container;

    private Button btn_save;

    private EditText et_notice_title, et_notice_content;

    /**
     * Defaults to TYPE_COMPANY and is replaced in initTop by the intent's "type" extra; it is sent
     * as the "noticeType" form field.
     */
    private int noticeType = TwNoticeType.TYPE_COMPANY;
    private String imgTestPath = "";
    /**
     * A new instance is created for each chooser pick, so only the latest one receives the
     * forwarded activity and permission results.
     */
    private TakePictureManager takePictureManager;//调用系统相机拍照

    /**
     * Paths of the chosen images in the order they were added; each path is also the tag of its
     * row's delete button, which is how a delete finds its entry here.
     */
    private ArrayList<String> imgPathList = new ArrayList<String>();
    /**
     * Created lazily the first time an upload starts, then reused for later uploads.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_announce_add);

        // Starts the path list empty so it matches the freshly inflated image container, which
        // holds no rows yet.
        imgPathList.clear();//Add clear

        tv_pic_add = (TextView) findViewById(R.id.tv_pic_add);
        horizontal_scrollview = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
        lin_container = (LinearLayout) findViewById(R.id.lin_container);
        btn_save = (Button) findViewById(R.id.btn_save);

        et_notice_title = (EditText) findViewById(R.id.et_notice_title);
        et_notice_content = (EditText) findViewById(R.id.et_notice_content);
    }

    @Override
    public void initTop() {
        super.initTop();
        // setListener dereferences views found in initView, so it must run after those lookups.
        setListener();

        Intent intent = getIntent();
        // Falls back to TYPE_COMPANY when the intent carries no "type" extra.
        noticeType = intent.getIntExtra("type", TwNoticeType.TYPE_COMPANY);
    }

    private void setListener() {
        tv_pic_add.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }


    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tw_notice_add);
    }

    @Override
    public void refreshData() {
    }


    //添加图片
    private void addPic() {

        // Checked only when the chooser opens: with 4 paths the check passes and a fifth may be
        // added, and with 5 the toast shows, since 5 > 4.
        if (imgPathList.size() > 4) {
            ToastUtil.showShortToastCenter(getString(R.string.add_5_sheets_at_most));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.please_select);

        // Item index 0 is the camera and 1 is the album, matching the which values tested below.
        builder.setItems(new String[]{getString(R.string.paizhao), getString(R.string.album)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {//拍照
                    takePictureManager = new TakePictureManager(TwNoticeAddActivity.this);
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByCarema();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean isTailor, File file, Uri imagepath) {

                            // Inflated without a parent; the row joins the container only at the
                            // addView call at the end of this callback.
                            final View view = LayoutInflater.from(TwNoticeAddActivity.this).inflate(R.layout.item_image_add, null);

                            ImageView img_add = (ImageView) view.findViewById(R.id.tw_img_add);
                            final TextView tw_tv_del = (TextView) view.findViewById(R.id.tw_tv_del);

                            tw_tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row leaves the screen first, then the first path equal
                                    // to the button's tag is removed; break stops after one match,
                                    // so each click removes one copy if the same path was added
                                    // twice.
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

                            /*给X设置position，关联图片路径 方便点击时同时删除图片列表中该路径值*/
                            tw_tv_del.setTag(file.getPath());
                            /*添加图片路径到列表*/
                            imgPathList.add(file.getPath());
                            // thumbnail(0.2f) lets Glide show a preview at 20% of the target size
                            // while the full image loads.
                            Glide.with(TwNoticeAddActivity.this).load(imagepath).thumbnail(0.2f).into(img_add);

                            // Rows are appended at the end, so their on-screen order follows the
                            // order of imgPathList.
                            lin_container.addView(view);

                        }

                        @Override
                        public void failed(int errorCode, List<String> deniedPermissionList) {
                            // Logs the permissions the manager reports as denied before the
                            // failure toast.
                            Log.e("==w", deniedPermissionList.toString());
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });
                } else if (which == 1) {//相册

                    // Same row and path handling as the camera branch; this branch differs in
                    // starting the album picker and in recording imgTestPath.
                    takePictureManager = new TakePictureManager(TwNoticeAddActivity.this);
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByAlbum();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean isTailor, File file, Uri imagepath) {

                            final View view = LayoutInflater.from(TwNoticeAddActivity.this).inflate(R.layout.item_image_add, null);

                            ImageView img_add = (ImageView) view.findViewById(R.id.tw_img_add);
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

                            /*给X设置position，关联图片路径 方便点击时同时删除图片列表中该路径值*/
                            tw_tv_del.setTag(file.getPath());
                            /*添加图片路径到列表*/
                            imgPathList.add(file.getPath());
                            Glide.with(TwNoticeAddActivity.this).load(imagepath).thumbnail(0.2f).into(img_add);

                            lin_container.addView(view);
                            // Holds the path of the most recent album pick only; camera picks do
                            // not change it.
                            imgTestPath = file.getPath();

                        }

                        @Override
                        public void failed(int errorCode, List<String> deniedPermissionList) {
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });
                }
            }
        });

        // A null listener means Cancel only closes the chooser.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();


    }


    //点击保存
    private void saveToServer() {
        String notice_title = et_notice_title.getText().toString();
        String notice_content = et_notice_content.getText().toString();

        // An empty title returns before the content is checked, so the user sees only one toast
        // per tap.
        if (StringUtil.isAnyEmpty(notice_title)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_title_not_blank));
            return;
        }

        if (StringUtil.isAnyEmpty(notice_content)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_content_not_blank));
            return;
        }

        // The collected image paths are read inside reqUploadNotice, so they do not need to be
        // passed here.
        reqUploadNotice(noticeType, notice_title, notice_content);

    }

    //保存到服务器
    private void requestData(int noticeType, String title, String content) {

        // Builds a typed parameter object with the same fields as the multipart upload but no
        // images, and reports the outcome with fixed English toasts.
        AddTwNoticePostParam param = new AddTwNoticePostParam();

        param.groupId = MyApplication.groupId;
        param.noticeTitle = title;
        param.noticeContent = content;
        param.noticeType = noticeType;
        param.remark = "";

        MyApplication.liteHttp.executeAsync(param.setHttpListener(new HttpListener<AddTwNoticeModel>() {
            @Override
            public void onSuccess(AddTwNoticeModel result, Response<AddTwNoticeModel> response) {
                super.onSuccess(result, response);
                try {
                    Logger.e("jordan", "TwNoticeAddActivity Req:" + response.getRequest().createFullUri());
                    Logger.e("jordan", "TwNoticeAddActivity Result:" + response.getRawString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //保存成功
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
     * Builds a multipart POST, attaches a listener that shows a loading dialog while the request
     * runs, and reports the body's status as a toast.
     */
    public void reqUploadNotice(int noticeType, String title, String content) {
        StringRequest rq = new StringRequest("/app/noticerelease");
        rq.setMethod(HttpMethods.Post);
        rq.setHttpListener(new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);

                try {
                    Logger.e("jordan", "reqUploadNotice Req:" + response.getRequest().createFullUri());
                    Logger.e("jordan", "reqUploadNotice Result:" + response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The server saved the notice only when the body's status is 200.
                AddTwNoticeModel model = JSON.parseObject(result, AddTwNoticeModel.class);
                ToastUtil.showShortToastCenter(getString(model != null && model.status == 200 ? R.string.save_success : R.string.save_failure));
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // A transport or HTTP failure shows the same failure text as a non-200 body.
                ToastUtil.showShortToastCenter(getString(R.string.save_failure));
            }

            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);

                // The dialog is built once per activity and shown again on later uploads.
                if(null == loadingDialog){
                    loadingDialog = new LoadingDialog(TwNoticeAddActivity.this, getString(R.string.loading));
                }

                loadingDialog.show();
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                // Relies on onStart having created the dialog before the request ends.
                loadingDialog.dismiss();
            }
        });
        MultipartBody multipart = new MultipartBody();//创建一个多类型数据集合（也可以&叫做代表多个部分数据的范体）


        // Text parts use fixed field names; remark is always sent empty.
        multipart.addPart(new StringPart("groupId", MyApplication.groupId));
        multipart.addPart(new StringPart("noticeType", String.valueOf(noticeType)));
        multipart.addPart(new StringPart("noticeTitle", title));
        multipart.addPart(new StringPart("noticeContent", content));
        multipart.addPart(new StringPart("remark", ""));

        // Adds one part per stored path, all under the same "files" name and marked image/jpeg;
        // with no images, only the text parts are sent.
        for (int i = 0; i < imgPathList.size(); i++) {
            multipart.addPart(new FilePart("files", new File(imgPathList.get(i)), "image/jpeg"));
        }

        rq.setHttpBody(multipart);
        // Returns at once; the listener callbacks above report the outcome later.
        MyApplication.liteHttp.executeAsync(rq);  //所有请求都利用的同样的请求操作对象(LiteHttp)

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_save:
                saveToServer();
                break;
            case R.id.tv_pic_add:
                addPic();
                break;
        }
    }

    /**
     * 刷新调用相机的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No manager exists until a chooser item has been picked, so results that arrive before
        // that are only handled by the superclass.
        if (takePictureManager != null) {
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }

    }

    /**
     * 因为调用的是相机，因此要重写权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same guard as onActivityResult: permission results reach the manager only after a
        // chooser pick has created one.
        if (takePictureManager != null) {
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
