package o;

/** Declared nowhere in the first commit: what a load of o/StoreLoaderRegistry is about (LoadParams is one). */
public interface LoadInfo {
}
