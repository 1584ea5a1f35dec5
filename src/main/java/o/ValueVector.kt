package o

/** `o/ValueSpec`'s name for Compose's animation vector (the value and velocity type of an animation spec). */
typealias ValueVector = androidx.compose.animation.core.AnimationVector
