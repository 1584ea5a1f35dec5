package common

/**
 * Declared nowhere in the first commit; written from its one user, `EmailLoginContract.applyTitleMargin`,
 * which takes the title's margin in it. Nothing reads a member of it.
 */
class TitleMargin
