package o

/**
 * Base of what a screen's view model hands its view to act on (`o/Navigation`: go to a destination;
 * `o/Message.2`: show a message).
 */
abstract class BaseIntent
