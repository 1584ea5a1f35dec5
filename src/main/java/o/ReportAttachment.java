/*
 * Named, identified attachment that writes its own content into a supplied output stream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface ReportAttachment {
    String getFileName();

    String getId();

    void writeToStream(OutputStream outputStream) throws IOException;
}
