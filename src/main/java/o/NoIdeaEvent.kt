/*
 * Defines a singleton named sequence called noIdea that has no elements.
 */
package o

import kotlin.sequences.emptySequence

object NoIdeaEvent : NamedSequence("noIdea", emptySequence())
