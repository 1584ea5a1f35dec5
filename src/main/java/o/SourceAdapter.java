package o;

public final class SourceAdapter implements Source {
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
