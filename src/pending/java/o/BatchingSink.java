/*
 * Holds at most one pending insert, remove or move range and merges each new call of the same kind
 * into it when the ranges touch. Any other call first flushes the pending range to the target.
 * change() is never held back. A caller must call dispatch() after its last update, or the final
 * range is never forwarded.
 */
package o;

/**
 * Coalesces consecutive range updates of the same kind and forwards them to the target once.
 */
public final class BatchingSink implements ListChangeSink {
    final ListChangeSink target;
    /**
     * 0 means nothing is pending, 1 a pending insert, 2 a remove and 3 a move.
     */
    private int opType = 0;
    private int rangeStart = -1;
    private int rangeCount = -1;
    private Object payload = null;

    public final void dispatch() {
        int i = this.opType;
        if (i != 0) {
            if (i == 1) {
                this.target.insert(this.rangeStart, this.rangeCount);
            } else if (i == 2) {
                this.target.remove(this.rangeStart, this.rangeCount);
            } else if (i == 3) {
                this.target.move(this.rangeStart, this.rangeCount, this.payload);
            }
            // The reset makes a second dispatch() send nothing, and it drops the payload
            // reference. The range fields are simply overwritten by the next update.
            this.opType = 0;
            this.payload = null;
        }
    }

    @Override // o.ListChangeSink
    public final void insert(int index, int count) {
        if (this.opType == 1) {
            int i = this.rangeStart;
            // An insert merges when its index lies inside the pending range or right at its end.
            // For example, a pending range of (5,3) followed by insert(8,2) becomes (5,5).
            if (index >= i && index <= this.rangeCount + i) {
                this.rangeCount += count;
                this.rangeStart = Math.min(index, i);
                return;
            }
        }
        dispatch();
        this.rangeStart = index;
        this.rangeCount = count;
        this.opType = 1;
    }

    @Override // o.ListChangeSink
    public final void remove(int index, int count) {
        if (this.opType == 2) {
            int i = this.rangeStart;
            // A remove merges when the new range ends at or covers the pending start. For example,
            // a pending range of (5,3) followed by remove(3,2) becomes (3,5).
            if (i >= index && i <= index + count) {
                this.rangeCount += count;
                this.rangeStart = index;
                return;
            }
        }
        dispatch();
        this.rangeStart = index;
        this.rangeCount = count;
        this.opType = 2;
    }

    @Override // o.ListChangeSink
    public final void change(int index, int count) {
        dispatch();
        this.target.change(index, count);
    }

    @Override // o.ListChangeSink
    public final void move(int index, int count, Object obj) {
        if (this.opType == 3) {
            int i = this.rangeStart;
            int end = this.rangeCount + i;
            int newEnd = index + count;
            // Overlapping or touching moves merge only when they carry the very same payload
            // object, compared by identity. For example, a pending range of (4,3) followed by
            // move(6,4) becomes (4,6).
            if (index <= end && newEnd >= i && this.payload == obj) {
                this.rangeStart = Math.min(index, i);
                this.rangeCount = Math.max(end, newEnd) - this.rangeStart;
                return;
            }
        }
        dispatch();
        this.rangeStart = index;
        this.rangeCount = count;
        this.payload = obj;
        this.opType = 3;
    }

    public BatchingSink(ListChangeSink listChangeSink) {
        this.target = listChangeSink;
    }
}
