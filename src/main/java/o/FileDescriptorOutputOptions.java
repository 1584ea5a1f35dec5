/*
 * Wraps an Internal value and delegates size, string form, equality and hashing to it, so two
 * options are equal exactly when their Internal values are.
 */
package o;

import android.os.ParcelFileDescriptor;

public final class FileDescriptorOutputOptions extends OutputOptions {
    public Internal internal;

    public static abstract class Internal {
        abstract public ParcelFileDescriptor fileDescriptor();

        abstract long size();

        Internal() {
        }
    }

    @Override
    public final long size() {
        return this.internal.size();
    }

    @Override
    public final String toString() {
        // Only the first occurrence of the internal class name is replaced, so the printed text
        // names the public type.
        return this.internal.toString().replaceFirst("FileDescriptorOutputOptionsInternal", "FileDescriptorOutputOptions");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDescriptorOutputOptions)) {
            return false;
        }
        return this.internal.equals(((FileDescriptorOutputOptions) obj).internal);
    }

    @Override
    public final int hashCode() {
        return this.internal.hashCode();
    }
}
