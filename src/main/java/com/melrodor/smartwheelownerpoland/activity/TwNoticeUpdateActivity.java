/*
 * Edits an existing notice. The title, content and id come from the serialized "update" intent
 * extra, and the notice's full detail is then loaded from the server. The user can attach images
 * from the camera or album, up to five, and the title, content and every attached image file are
 * then posted as one multipart request. imgPathList is the shared state: it holds the local file
 * path behind each thumbnail shown in lin_container, and each thumbnail's delete button carries
 * that path as its tag so the view and the path are removed together. Photos already on the server
 * are first downloaded to local cache files, so they are re-uploaded alongside newly picked ones.
 * Camera and album results reach the current TakePictureManager through onActivityResult and
 * onRequestPermissionsResult.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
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
import com.melrodor.smartwheelownerpoland.bean.NoticeCompanyBean;
import com.melrodor.smartwheelownerpoland.bean.NoticeDetailBean;
import com.melrodor.smartwheelownerpoland.bean.PhotoBean;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.melrodor.smartwheelownerpoland.http.MyHttpExceptHandler;
import com.melrodor.smartwheelownerpoland.model.BaseModel;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TwNoticeDetailModel;
import com.melrodor.smartwheelownerpoland.model.param.TwNoticeDetailParam;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.TakePictureManager;
import com.melrodor.smartwheelownerpoland.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class TwNoticeUpdateActivity extends BaseActivity {
    private TextView tv_pic_add;
    private HorizontalScrollView horizontal_scrollview;
    private LinearLayout lin_container;
    /**
     * Local file paths, one per thumbnail, in the order the thumbnails were added; reqModifyNotice
     * uploads one "files" part per entry in this order, and addPic() caps the list at five.
     */
    private ArrayList<String> imgPathList = new ArrayList<>();
    private EditText et_notice_title, et_notice_content;
    private Button btn_save;
    /**
     * Replaced on every camera or album choice, so only the most recent manager receives forwarded
     * activity and permission results.
     */
    private TakePictureManager takePictureManager;
    private LoadingDialog loadingDialog;
    /**
     * Stays at the int default 0 when the activity is opened without an "update" extra, in which
     * case no detail request is made.
     */
    private int noticeId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_tw_announce_add);
        tv_pic_add = (TextView) findViewById(R.id.tv_pic_add);
        horizontal_scrollview = (HorizontalScrollView) findViewById(R.id.horizontal_scrollview);
        lin_container = (LinearLayout) findViewById(R.id.lin_container);
        et_notice_title = (EditText) findViewById(R.id.et_notice_title);
        et_notice_content = (EditText) findViewById(R.id.et_notice_content);
        btn_save = (Button) findViewById(R.id.btn_save);
        // initData runs after every view is found because it writes straight into the two
        // EditTexts.
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // The intent bean only pre-fills the fields; updateUI later overwrites them with the
            // server's copy and adds the photos, which the bean does not supply here.
            NoticeCompanyBean bean = (NoticeCompanyBean) getIntent().getSerializableExtra("update");
            if (bean != null) {
                et_notice_title.setText(bean.getNoticeTitle());
                et_notice_content.setText(bean.getNoticeContent());
                noticeId = bean.getNoticeId();
                request();
            }
        }
    }

    @Override
    public void initTop() {
        super.initTop();
        // Registering listeners here relies on initView having already found tv_pic_add and
        // btn_save, otherwise setOnClickListener would be called on null.
        setListener();
    }

    private void setListener() {
        // The activity itself is the listener; onClick dispatches on the view id.
        tv_pic_add.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.tw_notice_edit);
    }

    @Override
    public void refreshData() {

    }

    private void request() {
        // Asynchronous detail fetch keyed by noticeId as a string; results arrive in the listener
        // below and reach the screen only through updateUI.
        MyApplication.liteHttp.executeAsync(new TwNoticeDetailParam(String.valueOf(noticeId))
                .setHttpListener(new HttpListener<TwNoticeDetailModel>() {
                    @Override
                    public void onSuccess(TwNoticeDetailModel model, Response<TwNoticeDetailModel> response) {
                        // Logging is wrapped so that any exception while building the log text
                        // cannot stop the result from being handled.
                        try {
                            Logger.e("dev","TwNoticeDetailActivitySec Req:" + response.getRequest().createFullUri());
                            Logger.e("dev","TwNoticeDetailActivitySec Result:" + response.getRawString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (model != null) {
                            // Only status 200 fills the screen; any other status is shown through
                            // Global.messageTip, and a null model means the body could not be
                            // parsed into the model.
                            if (model.status == 200){
                                NoticeDetailBean result = model.result;
                                updateUI(result);
                            } else {
                                Global.messageTip(TwNoticeUpdateActivity.this,model.status,Global.message500Type);
                            }
                        } else {
                            Toast.makeText(TwNoticeUpdateActivity.this, R.string.service_data_exception, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<TwNoticeDetailModel> response) {
                        super.onFailure(e, response);
                        // The handler shows the error to the user, and the log line only records
                        // the message.
                        new MyHttpExceptHandler(TwNoticeUpdateActivity.this).handleException(e);
                        Log.e("HttpException:", e.getMessage());
                    }
                }));
    }

    private void updateUI(NoticeDetailBean bean) {
        if (bean != null) {
            // Overwrites the text pre-filled from the intent, so the server's values win.
            et_notice_title.setText(bean.getNoticeTitle());
            et_notice_content.setText(bean.getNoticeContent());
            // A null or empty photo list leaves the screen with the text only and imgPathList
            // untouched.
            if (bean.getPhotos()!=null&&bean.getPhotos().size()>0){
                List<PhotoBean>photos = bean.getPhotos();
                for (int i = 0; i < photos.size(); i++) {
                    final String tempPath = photos.get(i).getPhotoPath();
                    // Each photo gets its own thread and, once downloaded, posts its own addPic
                    // call. The thumbnails and imgPathList entries therefore follow download
                    // completion order, not the order of the photos list.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // getImagePath blocks until Glide finishes the download, so it runs on
                            // this worker thread, and only the view update is posted back to the
                            // UI thread. A screen destroyed by then is left alone: Glide refuses it.
                            final String localPath = getImagePath(tempPath);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (localPath == null) {
                                        // If the download failed, there is no file to upload, so
                                        // the photo is neither shown nor recorded.
                                        ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                                    } else {
                                        addPic(localPath);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Adds one thumbnail for a local file path and records the path; used for photos downloaded
     * from the server.
     */
    private void addPic(String path) {
        final View addView = LayoutInflater.from(this).inflate(R.layout.item_image_add, null);
        final ImageView imgView = (ImageView) addView.findViewById(R.id.tw_img_add);
        final TextView tw_tv_del = (TextView) addView.findViewById(R.id.tw_tv_del);
        tw_tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed at once, while the list loop removes only the first entry
                // equal to this button's tag, so if the same path was added twice, one copy stays
                // in the list.
                lin_container.removeView(addView);
                for (int i = 0; i < imgPathList.size(); i++) {
                    if (tw_tv_del.getTag().toString().equals(imgPathList.get(i))) {
                        imgPathList.remove(i);
                        ToastUtil.showShortToastCenter(getString(R.string.del_success));
                        break;
                    }
                }
            }
        });
        // The tag is the link between this delete button and its imgPathList entry.
        tw_tv_del.setTag(path);
        imgPathList.add(path);
        // thumbnail(0.2f) shows a copy at 20% of the target size while the full image loads; the
        // loading drawable doubles as the error image.
        Glide.with(TwNoticeUpdateActivity.this).load(path).thumbnail(0.2f).placeholder(R.drawable.image_loading).error(R.drawable.image_loading)
                .into(imgView);
        lin_container.addView(addView);
    }


    /**
     * Sends the edited notice with every path in imgPathList as a file part, so removed thumbnails
     * are not uploaded and kept ones are sent again.
     */
    public void reqModifyNotice(int noticeId, String noticeTitle, String noticeContent) {
        StringRequest request = new StringRequest("/app/noticerelease/updateNotice").setMethod(HttpMethods.Post).setHttpListener(new HttpListener<String>(true, false, true) {
            @Override
            public void onSuccess(String result, Response<String> response) {
                super.onSuccess(result, response);
                try {
                    Logger.e("dev", "reqModifyNotice Req:" + response.getRequest().createFullUri());
                    Logger.e("dev", "reqModifyNotice Result:" + response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server saved the notice only when the body's status is 200.
                BaseModel model = JSON.parseObject(result, BaseModel.class);
                // A body that parses to null or carries any status other than 200 both count as a
                // failed save.
                ToastUtil.showShortToastCenter(getString(model != null && model.status == 200 ? R.string.save_success : R.string.save_failure));
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                ToastUtil.showShortToastCenter(getString(R.string.save_failure));
            }

            @Override
            public void onUploading(AbstractRequest<String> request, long done, long total) {
                super.onUploading(request, done, total);

            }

            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                // The loading dialog is created on the first save only and reused by later saves.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(TwNoticeUpdateActivity.this, getString(R.string.loading));
                }
                loadingDialog.show();
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                // Dismisses the dialog opened in onStart once the request ends, whether it
                // succeeded or failed.
                loadingDialog.dismiss();
            }
        });
        // The text fields go in as plain string parts, followed by the images.
        MultipartBody body = new MultipartBody();
        body.addPart(new StringPart("noticeId", String.valueOf(noticeId)));
        body.addPart(new StringPart("noticeTitle", noticeTitle));
        body.addPart(new StringPart("noticeContent", noticeContent));
        body.addPart(new StringPart("remark", ""));
        for (int i = 0; i < imgPathList.size(); i++) {
            // Every image is sent under the same part name "files" and declared as JPEG whatever
            // its source format.
            body.addPart(new FilePart("files", new File(imgPathList.get(i)), "image/jpeg"));
        }
        request.setHttpBody(body);
        MyApplication.liteHttp.executeAsync(request);
    }

    /**
     * Opens a chooser between camera and album and, on success, adds the picked image as a
     * thumbnail and as a path in imgPathList.
     */
    private void addPic() {
        // The check runs before the new image is added, so with four paths one more is allowed
        // (giving five), and with five the toast is shown and nothing opens.
        if (imgPathList.size() > 4) {
            ToastUtil.showShortToastCenter(getString(R.string.add_5_sheets_at_most));
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.please_select);
        dialog.setItems(new String[]{getString(R.string.paizhao), getString(R.string.album)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // A fresh manager per choice; onActivityResult and onRequestPermissionsResult
                    // forward to whichever manager was created last.
                    takePictureManager = new TakePictureManager(TwNoticeUpdateActivity.this);
                    // Both the camera and album branches use the same crop settings.
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByCarema();
                    // The listener is set after the capture is started; the result only returns
                    // later, through the forwarded onActivityResult.
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean ret, final File file, Uri outPutUri) {

                            final View addView = LayoutInflater.from(TwNoticeUpdateActivity.this).inflate(R.layout.item_image_add, null);
                            final ImageView imgView = (ImageView) addView.findViewById(R.id.tw_img_add);
                            final TextView tw_tv_del = (TextView) addView.findViewById(R.id.tw_tv_del);
                            tw_tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lin_container.removeView(addView);
                                    for (int i = 0; i < imgPathList.size(); i++) {
                                        if (tw_tv_del.getTag().toString().equals(imgPathList.get(i))) {
                                            imgPathList.remove(i);
                                            ToastUtil.showShortToastCenter(getString(R.string.del_success));
                                            break;
                                        }
                                    }
                                }
                            });
                            // The path of the returned file is what gets uploaded, while the
                            // preview below is loaded from outPutUri.
                            tw_tv_del.setTag(file.getPath());
                            imgPathList.add(file.getPath());
                            Glide.with(TwNoticeUpdateActivity.this).load(outPutUri).thumbnail(0.2f)
                                    .into(imgView);
                            lin_container.addView(addView);
                        }

                        @Override
                        public void failed(int errorCode, List<String> deniedPermissions) {
                            // Only the camera branch logs the denied permissions; both branches
                            // show the same failure toast.
                            Log.e("==w", deniedPermissions.toString());
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });

                } else if (which == 1) {
                    // Same flow as the camera branch, but the image comes from the album.
                    takePictureManager = new TakePictureManager(TwNoticeUpdateActivity.this);
                    takePictureManager.setTailor(1, 1, 350, 350);
                    takePictureManager.startTakeWayByAlbum();
                    takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
                        @Override
                        public void successful(boolean ret, final File file, Uri outPutUri) {
                            final View addView = LayoutInflater.from(TwNoticeUpdateActivity.this).inflate(R.layout.item_image_add, null);
                            final ImageView imgView = (ImageView) addView.findViewById(R.id.tw_img_add);
                            final TextView tw_tv_del = (TextView) addView.findViewById(R.id.tw_tv_del);
                            tw_tv_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lin_container.removeView(addView);
                                    for (int i = 0; i < imgPathList.size(); i++) {
                                        if (tw_tv_del.getTag().toString().equals(imgPathList.get(i))) {
                                            imgPathList.remove(i);
                                            ToastUtil.showShortToastCenter(getString(R.string.del_success));
                                            break;
                                        }
                                    }
                                }
                            });
                            // As in the camera branch, the file path is stored for upload and the
                            // URI is used only for display.
                            tw_tv_del.setTag(file.getPath());
                            imgPathList.add(file.getPath());
                            Glide.with(TwNoticeUpdateActivity.this).load(outPutUri).thumbnail(0.2f)
                                    .into(imgView);
                            lin_container.addView(addView);
                        }

                        @Override
                        public void failed(int errorCode, List<String> deniedPermissions) {
                            ToastUtil.showShortToastCenter(getString(R.string.tw_get_photo_failed));
                        }
                    });
                }
            }
        });
        // Cancel just closes the chooser, leaving takePictureManager and imgPathList unchanged.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    private void saveToServer() {
        // Fields are read as typed, with no trimming before validation or upload.
        String title = et_notice_title.getText().toString();
        String content = et_notice_content.getText().toString();
        // The title is checked first, so when both fields are empty only the title tip appears.
        if (StringUtil.isAnyEmpty(title)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_title_not_blank));
            return;
        }
        if (StringUtil.isAnyEmpty(content)) {
            ToastUtil.showShortToastCenter(getString(R.string.tip_content_not_blank));
            return;
        }
        // Uses the noticeId from the intent extra, not one returned by the detail request.
        reqModifyNotice(noticeId, title, content);
    }

    // Downloads the image through Glide's cache and returns the local file path, or null on failure.
    private String getImagePath(String url) {
        FutureTarget futureTarget =
                Glide.with(TwNoticeUpdateActivity.this).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        File cacheFile = null;
        try {
            // get() blocks the calling thread, which is why updateUI calls this from a worker
            // thread; an interrupt or a failed load leaves cacheFile null.
            cacheFile = (File) futureTarget.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFile != null ? cacheFile.getAbsolutePath() : null;
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, so its own handling still runs before this screen's
        // buttons are dispatched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_pic_add:
                addPic();
                break;
            case R.id.btn_save:
                saveToServer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePictureManager != null) {
            // Camera and album return through this activity's result, so TakePictureManager only
            // finishes its work once it is handed that result here.
            takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (takePictureManager != null) {
            // Permission answers for the camera or album are passed on so the manager can continue
            // or report failure through its failed callback.
            takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
