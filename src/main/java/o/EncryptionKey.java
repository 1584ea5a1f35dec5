package o;

/**
 * Declared nowhere in the first commit; written from o/SourceAdapter, which holds one beside its
 * {@link EncryptionProvider} and reads no member of it: the key a source is encrypted with.
 */
public interface EncryptionKey {
}
