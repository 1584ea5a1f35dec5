package o;

/** Declared nowhere in the first commit: the attributes an o/ItemDescriptor keeps. */
public class ItemAttributes {
}
