// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart/form-data body: its field name, content type, optional file name and
 * its content.
 */
public abstract class AbstractPart {
    protected String key;
    protected String mimeType;

    protected AbstractPart(String key, String mimeType) {
        this.key = key;
        this.mimeType = mimeType;
    }

    /**
     * The file name sent with the part, or null for a plain field.
     */
    public abstract String getFileName();

    public abstract void writeContent(OutputStream out) throws IOException;
}
