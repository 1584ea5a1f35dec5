package o

/**
 * The base of NoOpRumScope (declared nowhere in the first commit; NoOpRumScope names no member).
 */
abstract class StopActionBase
