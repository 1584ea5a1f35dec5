package o;

/**
 * Declared nowhere in the first commit; written from o/SourceAdapter, which holds one beside its
 * {@link EncryptionKey} and reads no member of it: what encrypts with that key.
 */
public interface EncryptionProvider {
}
