package o

/**
 * Declared nowhere in the first commit; written from `Transformer`, their one user: the request a
 * transformer is given and the wrapper it makes. No file reads a member of either.
 */
interface Request<T, V : Element?>

interface Wrapper<V : Element?>

/**
 * Declared nowhere in the first commit; written from `TransformableProducer`, their one user: what it
 * produces and what its `trimTo` gives back. No file reads a member of either.
 */
interface Producer<T>

interface Transformed<V : Element?>
