package o

/**
 * Declared nowhere in the first commit (written from o.KeyedAction): layout data that names its
 * element by [key] (a constraint layout element's parent data; constraintlayout-compose is not served).
 */
interface Keyed {
    val key: Any
}
