/*
 * Completable-subscribe callback built around an encryption key and an encryption provider, both
 * stored at construction.
 */
package o;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class SourceAdapter implements CompletableOnSubscribe {
    private EncryptionKey key;
    private EncryptionProvider provider;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
    }

    public SourceAdapter(EncryptionKey key, EncryptionProvider provider) {
        this.key = key;
        this.provider = provider;
    }
}
