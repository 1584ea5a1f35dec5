package o;

/** Maps one value to another (the mapping of a mapped LiveData source). */
public interface ValueMapper<I, O> {
    O apply(I input);
}
