package app;

/** Declared nowhere in the first commit: a byte buffer of the size app/NamedBuffers gives it. */
public final class ScratchBuffer {
    public final byte[] bytes;

    public ScratchBuffer(int size) {
        this.bytes = new byte[size];
    }
}
