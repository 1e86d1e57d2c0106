// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body made of the added parts, in order.
 */
public class MultipartBody extends HttpBody {
    private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<AbstractPart>();

    public MultipartBody addPart(AbstractPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (AbstractPart part : parts) {
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(part.key).append('"');
            if (part.getFileName() != null) {
                head.append("; filename=\"").append(part.getFileName()).append('"');
            }
            head.append("\r\nContent-Type: ").append(part.mimeType).append("\r\n\r\n");
            out.write(head.toString().getBytes(Charset.forName("UTF-8")));
            part.writeContent(out);
            out.write("\r\n".getBytes(Charset.forName("UTF-8")));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(Charset.forName("UTF-8")));
    }
}
