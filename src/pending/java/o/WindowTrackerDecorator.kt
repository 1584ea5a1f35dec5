/*
 * Interface with one method that maps one WindowTracker to another.
 */
package o

interface WindowTrackerDecorator {
    fun decorate(tracker: WindowTracker): WindowTracker
}
