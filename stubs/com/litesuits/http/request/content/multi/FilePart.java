// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content.multi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file field of a multipart body, sent under the file's name.
 */
public class FilePart extends AbstractPart {
    private File file;

    public FilePart(String key, File file, String mimeType) {
        super(key, mimeType);
        this.file = file;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public void writeContent(OutputStream out) throws IOException {
        new InputStreamPart(key, new FileInputStream(file), file.getName(), mimeType).writeContent(out);
    }
}
