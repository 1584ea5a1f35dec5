package o;

/**
 * The resource a RefCountedResource releases once its last reference is closed (declared nowhere
 * in the first commit; written from RefCountedResource).
 */
public interface ReleasableResource {
    void release();
}
