/*
 * Holds a factory that creates entries from a kind, a start, a count and a payload, and releases
 * them again.
 */
package o;

final class DpMargin {
    final Factory factory;

    interface Factory {
        DebugMode.Entry create(int kind, int start, int count, Object payload);

        void release(DebugMode.Entry entry);
    }

    DpMargin(Factory factory) {
        this.factory = factory;
    }
}
