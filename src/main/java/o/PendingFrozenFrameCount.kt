/*
 * Another internal PendingCount singleton, inheriting everything and declaring nothing new.
 */
package o

internal object PendingFrozenFrameCount : PendingCount()
