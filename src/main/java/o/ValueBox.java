package o;

/** Declared nowhere in the first commit: a value with a flag, as o/PlainValueBox builds it. */
public class ValueBox<T> {
    public final Object value;
    public final boolean flag;

    public ValueBox(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
