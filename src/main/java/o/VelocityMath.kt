package o

/** The listener that [SimCarrier]'s snapshot calls take; no file gives it members. */
interface VelocityMath
