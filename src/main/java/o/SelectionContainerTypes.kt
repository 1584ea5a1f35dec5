package o

/**
 * Declared nowhere in the first commit: the types `o/SelectionContainer` names (no member of them is
 * read). [Margins.MarginsProvider] is what it provides, [AnchorProvider] its two anchors, and
 * [InjectConstructor] marks the constructor an injector would call (nothing here reads it).
 */
interface Margins {
    interface MarginsProvider
}

interface AnchorProvider

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectConstructor
