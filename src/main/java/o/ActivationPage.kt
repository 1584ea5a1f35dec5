package o

/**
 * Declared nowhere in the first commit; written from its one user,
 * `o.ActivationView.createPage`, which makes the page at a position as one. Nothing reads a member of it.
 */
interface ActivationPage
