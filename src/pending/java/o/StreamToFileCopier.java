/*
 * Copies an input stream's bytes into a file for the FileEncoder contract and returns whether the
 * copy finished. encode casts the given object to InputStream. The copy borrows a 65536-byte
 * buffer from the pool and reads until end of stream. It returns the buffer to the pool in finally
 * on every path.
 */
package o;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamToFileCopier implements FileEncoder {
    private final BufferPool bufferPool;

    @Override
    public final boolean encode(Object recipe, File key, EncodeOptions options) {
        // A recipe that is not an InputStream throws ClassCastException rather than returning
        // false.
        return copyStreamToFile((InputStream) recipe, key);
    }

    public StreamToFileCopier(BufferPool byteArrayPool) {
        this.bufferPool = byteArrayPool;
    }

    private boolean copyStreamToFile(InputStream inputStream, File localFile) {
        byte[] buffer = this.bufferPool.get(65536, byte[].class);
        boolean bodyWritten = true;
        OutputStream os = null;
        try {
            os = new FileOutputStream(localFile);
            while (true) {
                int count = inputStream.read(buffer);
                if (count != -1) {
                    // Writes only count bytes, because a read may fill just part of the buffer.
                    os.write(buffer, 0, count);
                } else {
                    // Closing inside the try means a close failure is caught and yields false; the
                    // later close in finally is then a repeat.
                    os.close();
                    break;
                }
            }
        } catch (IOException e) {
            // Any failure to open, read, write or close gives false, and whatever was already
            // written stays in the file.
            bodyWritten = false;
            return bodyWritten;
        } finally {
            // Always close the stream and hand the buffer back to the pool
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                }
            }
            this.bufferPool.put(buffer);
        }
        return bodyWritten;
    }
}
