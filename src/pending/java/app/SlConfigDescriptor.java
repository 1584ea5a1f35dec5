/*
 * Parses a tag-6 stream descriptor holding a single unsigned byte, predefined, and prints,
 * compares and hashes instances by that value alone.
 */
package app;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tag = 6)
public class SlConfigDescriptor extends StreamDescriptor {
    public int predefined;

    @Override
    public final void parse(ByteBuffer buffer) throws IOException {
        int predefinedSet = buffer.get();
        // ByteBuffer.get sign-extends, so adding 256 maps -1 to 255 and keeps predefined within 0
        // to 255.
        this.predefined = predefinedSet < 0 ? predefinedSet + 256 : predefinedSet;
    }

    @Override
    public String toString() {
        return "SLConfigDescriptor{predefined=" + this.predefined + '}';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing classes rather than using instanceof keeps subclasses unequal, matching
        // hashCode on predefined.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SlConfigDescriptor that = (SlConfigDescriptor) other;
        return this.predefined == that.predefined;
    }

    @Override
    public int hashCode() {
        return this.predefined;
    }
}
