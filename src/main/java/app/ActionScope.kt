package app

/** Declared nowhere in the first commit: the base of `app/ActiveActionScope` (its only user; no members are read). */
abstract class ActionScope
