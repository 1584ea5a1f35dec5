package o

import java.util.Locale

/**
 * Declared nowhere in the first commit; written from its one implementation,
 * ActivationRepository.LocaleListWrapper: a list of locales over a platform object that it hands back
 * unwrapped.
 */
interface LocaleListProvider {
    fun unwrap(): Any
    fun size(): Int
    fun get(index: Int): Locale
}
