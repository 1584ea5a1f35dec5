// RecyclerView's adapter update operation under the name that o/DpMargin (a copy of
// recyclerview's OpReorderer, whose factory makes and releases these) gives it: an update's
// kind, start position, item count and payload.
package o;

final class DebugMode {
    private DebugMode() {
    }

    static final class Entry {
        int kind;
        int start;
        int count;
        Object payload;

        Entry(int kind, int start, int count, Object payload) {
            this.kind = kind;
            this.start = start;
            this.count = count;
            this.payload = payload;
        }
    }
}
