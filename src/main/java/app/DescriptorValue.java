/*
 * Immutable Descriptor holding a code, a size, a flags value and a description, each returned
 * unchanged by the matching accessor. Only the description is checked: the constructor refuses
 * null, while the three ints accept any value.
 */
package app;

final class DescriptorValue extends Descriptor {
    private final String description;
    private final int flags;
    private final int size;
    private final int code;


    DescriptorValue(int code, int size, int flags, String description) {
        this.code = code;
        this.size = size;
        this.flags = flags;
        // A null description fails at once with NullPointerException, so description() never
        // returns null.
        if (description != null) {
            this.description = description;
        } else {
            throw new NullPointerException("Null description");
        }
    }

    @Override
    public final int code() {
        return this.code;
    }

    @Override
    final int size() {
        return this.size;
    }

    @Override
    final int flags() {
        return this.flags;
    }

    @Override
    final String description() {
        return this.description;
    }

}
