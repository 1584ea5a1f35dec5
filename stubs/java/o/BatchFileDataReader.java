/*
 * Stand-in: a type of a library no registry serves, declared nowhere in the first commit, under the
 * name o/BundleStateHandler and o/AnnotationListenerRegistry give it. No file calls a member of it.
 */
package o;

public interface BatchFileDataReader {
}
