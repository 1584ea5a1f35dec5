/*
 * Holds the raw payload of one element: readElement copies it from a ByteBuffer, and toString
 * renders it through BytesFormatter, or as null before any read.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(value = 19)
public class ExtensionDescriptor extends DistinctElementCallback
{
    private byte[] bytes;

    @Override
    public final void readElement(final ByteBuffer byteBuffer) throws IOException {
        // The size is the inherited length plus one plus padding, so length 4 and padding 2 read 7
        // bytes; a total of zero or less reads nothing and leaves bytes unchanged.
        if (this.length + 1 + this.padding > 0) {
            byteBuffer.get(this.bytes = new byte[this.length + 1 + this.padding]);
        }
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("ExtensionDescriptor");
        sb.append("{bytes=");
        sb.append((this.bytes == null) ? "null" : BytesFormatter.format(this.bytes));
        sb.append('}');
        return sb.toString();
    }
}
