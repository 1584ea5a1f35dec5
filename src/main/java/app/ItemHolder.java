package app;

/** Declared nowhere in the first commit: the holder an app/ItemBinding keeps (nothing reads a member of it). */
public class ItemHolder {
}
