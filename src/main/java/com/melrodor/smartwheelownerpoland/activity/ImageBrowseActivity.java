/*
 * Displays the image at the "Url" extra through ImageLoader. A loading dialog stays up for a fixed
 * 4000 ms, when a background thread messages handler to dismiss it, whether or not the image has
 * finished loading.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageBrowseActivity extends BaseActivity {

    private ImageView iv_pic;
    protected ImageLoader imageLoader;
    private LoadingDialog loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_image_browse);
        String url = getIntent().getStringExtra("Url");
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(url, iv_pic);
        loadingDialog = new LoadingDialog(this, R.string.data_loading, false);
        loadingDialog.show();
        // The timer runs on its own thread so the sleep does not block the UI thread.
        new Thread(new MyThread()).start();
    }

    @Override
    public void changeTopBarValue() {
        top_tv_mid.setText(R.string.pic_browse);

    }

    @Override
    public void refreshData() {

    }

    public class MyThread implements Runnable {
        public void run() {
            // Waits 4000 ms, sends one message and then ends the thread.
            while (true) {
                try {

                    Thread.sleep(4000);// 线程暂停4秒，单位毫秒
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);// 发送消息
                    break;
                } catch (InterruptedException e) {
                    // An interrupted sleep is only printed, and the loop then waits the full 4000
                    // ms again.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created while the activity is being constructed, so handleMessage runs on that thread. Any
     * message dismisses the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            loadingDialog.dismiss();
        }

    };
}
