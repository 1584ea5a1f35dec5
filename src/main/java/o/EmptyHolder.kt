/*
 * Declares an empty singleton object that holds no state and defines no members.
 */
package o

object EmptyHolder
