// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file field of a multipart body whose content is read from a stream (closed once sent).
 */
public class InputStreamPart extends AbstractPart {
    private InputStream inputStream;
    private String fileName;

    public InputStreamPart(String key, InputStream inputStream, String fileName, String mimeType) {
        super(key, mimeType);
        this.inputStream = inputStream;
        this.fileName = fileName;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void writeContent(OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            inputStream.close();
        }
    }
}
