package o

// Declared nowhere in the first commit: what `o.PushTokenStore.Task` carries (no member is read).
/** The push token's operations; an [Operation] is one of them, handed to a store task. */
interface TokenOperations {
    interface Operation
}
