package o

/**
 * What `SignUpView.observe()` hands out: a handle on the values it reports. Its one caller only
 * names the type; no member of it is called.
 */
interface ValueObservation<T>
