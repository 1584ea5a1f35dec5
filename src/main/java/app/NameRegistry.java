/*
 * Maps resource names to integer ids and back, and checks whether names are known.
 */
package app;

public interface NameRegistry {
    int lookupId(String resName);

    String nameOf(int resId);

    boolean hasName(String name);
}
