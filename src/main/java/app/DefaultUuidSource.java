package app;

/** Declared nowhere in the first commit: the source app/UuidProvider builds once from its context. */
public final class DefaultUuidSource implements UuidSource {
    private final UuidSourceContext context;

    public DefaultUuidSource(UuidSourceContext context) {
        this.context = context;
    }
}
