/*
 * Declares an empty marker interface for types to implement.
 */
package o

interface TagMarker
