/*
 * Wraps an InputStream so that after mark(n), read, skip and available never go past n bytes from
 * the mark, while reset lifts the cap entirely. Each consuming call first asks clampToLimit how
 * much it may take, then subtracts what it consumed from readLimit.
 */
package o;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将读取限制在 mark 设定的长度之内的输入流。
 */
public final class ReadAheadLimitInputStream extends FilterInputStream {
    /**
     * 剩余可读字节数（Integer.MIN_VALUE 表示无限制）
     */
    private int readLimit = Integer.MIN_VALUE;

    public ReadAheadLimitInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    /**
     * 设置最大预读长度
     */
    @Override
    synchronized public final void mark(final int readLimit) {
        super.mark(readLimit);
        // Example: mark(10) then read(buf, 0, 100) asks the underlying stream for at most 10
        // bytes; once 10 are consumed, further reads return -1 and skip returns 0 until reset.
        this.readLimit = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        if (readLimit != Integer.MIN_VALUE) {
            readLimit--;
        }
        return result;
    }

    @Override
    public final int read(final byte[] b,
                          final int off,
                          final int len) throws IOException {
        int clamped = (int) clampToLimit(len);
        if (clamped == -1) {
            return -1;
        }

        int result = super.read(b, off, clamped);
        if (readLimit != Integer.MIN_VALUE && result != -1) {
            readLimit -= result;
        }
        return result;
    }

    @Override
    synchronized public final void reset() throws IOException {
        super.reset();
        // Reset drops the cap altogether rather than restoring the limit given to mark.
        readLimit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(final long n) throws IOException {
        final long clamped = clampToLimit(n);
        if (clamped == -1) {
            return 0;
        }

        final long result = super.skip(clamped);
        if (readLimit != Integer.MIN_VALUE && result != -1) {
            readLimit -= result;
        }
        return result;
    }

    @Override
    public final int available() throws IOException {
        return readLimit == Integer.MIN_VALUE ? super.available() : Math.min(readLimit, super.available());
    }

    /**
     * Returns -1 when the cap is used up, the remaining count when the request exceeds it, and the
     * request unchanged when it fits or no cap is set.
     */
    private long clampToLimit(final long bytesRequested) {
        if (readLimit == 0) {
            return -1;
        }

        if (readLimit != Integer.MIN_VALUE && bytesRequested > readLimit) {
            return readLimit;
        }

        return bytesRequested;
    }
}
