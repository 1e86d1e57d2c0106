// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.utils;

import android.app.AlertDialog;
import android.content.Context;

public class HttpUtil {

    /**
     * Shows a dialog with the title and message, closed by a touch outside it.
     */
    public static void showTips(Context context, String title, String des) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(des).show();
        dialog.setCanceledOnTouchOutside(true);
    }
}
