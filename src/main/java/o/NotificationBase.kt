package o

/** The supertype `NotificationConfig` names; its callers use no member of it. */
interface NotificationBase
