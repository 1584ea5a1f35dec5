/*
 * Stand-in: a Datadog tracer span (Datadog is not served) under the name o/DataWriter and
 * o/StoreLoaderRegistry give it: the info of a registry load (o.LoadInfo). No file calls a member of it.
 */
package o;

public class LoadParams implements LoadInfo {
}
