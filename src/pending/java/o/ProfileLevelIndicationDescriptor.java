/*
 * Decodes descriptor tag 20 as one unsigned byte, and compares, hashes and prints it by that index
 * alone.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * This descriptor decoder implements the profile and level indication descriptor.
 */
@Descriptor(tags = {20})
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    private int profileLevelIndicationIndex;

    @Override
    public final void parseDetail(ByteBuffer bb) throws IOException {
        int i;
        // ByteBuffer.get returns a signed byte, so negative values get 256 added to land in 0 to
        // 255; for example, 0xF0 is read as -16 and becomes 240.
        int _profileLevelIndicationIndex = bb.get();
        if (_profileLevelIndicationIndex < 0) {
            i = _profileLevelIndicationIndex + 256;
        } else {
            i = _profileLevelIndicationIndex;
        }
        this.profileLevelIndicationIndex = i;
    }

    @Override
    public String toString() {
        // Prints the index in hex with no 0x prefix, so 240 appears as f0.
        return "ProfileLevelIndicationDescriptor" + "{profileLevelIndicationIndex=" + Integer.toHexString(this.profileLevelIndicationIndex) + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals one of this
        // class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return this.profileLevelIndicationIndex == ((ProfileLevelIndicationDescriptor) o).profileLevelIndicationIndex;
    }

    @Override
    public int hashCode() {
        // The index, from 0 to 255, serves directly as the hash.
        return this.profileLevelIndicationIndex;
    }
}
