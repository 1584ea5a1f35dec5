package app;

/** Declared nowhere in the first commit: the value type that app/DescriptorValue implements. */
abstract class Descriptor {
    public abstract int code();

    abstract int size();

    abstract int flags();

    abstract String description();
}
