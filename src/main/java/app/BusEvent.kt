package app

/** What goes over the app's event bus ([EventBus]). */
interface BusEvent
