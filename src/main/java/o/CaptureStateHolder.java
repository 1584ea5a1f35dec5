package o;

/** Declared nowhere in the first commit: what a capture's callbacks report to (`MetadataImageReader`); it adds no members. */
public abstract class CaptureStateHolder {
}
