package o;

/** Declared nowhere in the first commit: the item that o/TitledItem extends. */
public interface BaseItem {
}
