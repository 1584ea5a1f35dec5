package o;

/** Declared nowhere in the first commit: the base of o/BrandHolder. */
class ActionEventBase {
}
