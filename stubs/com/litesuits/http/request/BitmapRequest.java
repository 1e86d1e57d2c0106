// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.litesuits.http.response.Response;

/**
 * A request whose result is the answer decoded as an image.
 */
public class BitmapRequest extends AbstractRequest<Bitmap> {

    public BitmapRequest(String uri) {
        super(uri);
    }

    @Override
    public Bitmap parse(byte[] data, Response<Bitmap> response) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
