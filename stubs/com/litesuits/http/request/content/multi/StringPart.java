// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A text field of a multipart body.
 */
public class StringPart extends AbstractPart {
    private String value;

    public StringPart(String key, String value) {
        super(key, "text/plain; charset=UTF-8");
        this.value = value;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public void writeContent(OutputStream out) throws IOException {
        out.write(value.getBytes(Charset.forName("UTF-8")));
    }
}
