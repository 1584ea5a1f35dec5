package o

/**
 * Declared nowhere in the first commit; written from its one user, `o.ActivationContract.pageAt`,
 * which hands out the page at an index in it. Nothing reads a member of it.
 */
interface PageHolder<T>
