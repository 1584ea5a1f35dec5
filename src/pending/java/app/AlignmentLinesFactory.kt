/*
 * Hands out a new ProvidedObjectImpl on each get(); the nested AlignmentLines keeps alignment line
 * positions for one LayoutNode. calculate() rebuilds its map from every qualifying child and from
 * the wrappers between each child and this node, with recordLine() carrying each position up the
 * chain, rounding it and storing it. The change flags feed isDirty(), which updateParent() uses to
 * pick alignmentOwner, and reset() returns the flags and the owner to their starting values.
 */
package app

import androidx.compose.ui.node.LayoutNode
import kotlin.math.roundToInt

class AlignmentLinesFactory : Providers.Provider<ProvidedObject> {
    override fun get(): ProvidedObject {
        return ProvidedObjectImpl()
    }

    class AlignmentLines(private val layoutNode: LayoutNode) {
        var measured = false
        var queued = false
        var sizeChanged = false
        var alignmentChanged = false
        var positionChanged = false
        /**
         * Starts true and reset() sets it back to true, while only a completed calculate() clears
         * it.
         */
        var recalculateRequired = true
        /**
         * Line to rounded position, cleared at the start of each calculate() but not by reset().
         */
        val alignmentLines: MutableMap<FabAction, Int> = HashMap()
        var alignmentOwner: LayoutNode? = null

        /**
         * Leaves alignmentLines untouched; only the flags and the owner go back to their initial
         * values.
         */
        fun reset() {
            recalculateRequired = true
            sizeChanged = false
            positionChanged = false
            measured = false
            queued = false
            alignmentChanged = false
            alignmentOwner = null
        }

        fun calculate() {
            alignmentLines.clear()

            val node = layoutNode
            // A getViewModelStore of 0 reads RemoteActionCompatParcelizer directly; any other
            // value first calls MediaDescriptionCompat() and then requires
            // AudioAttributesCompatParcelizer to be non-null.
            val children = if (node.getViewModelStore == 0) {
                node.RemoteActionCompatParcelizer
            } else {
                node.MediaDescriptionCompat()
                node.AudioAttributesCompatParcelizer!!
            }
            val size = children.size
            if (size > 0) {
                val items = children.items
                var i = 0
                do {
                    val child = items[i] as LayoutNode
                    if (child.MediaDescriptionCompat) {
                        // Runs only while the child's recalculateRequired is still set, before its
                        // alignmentLines are read.
                        if (child.read.recalculateRequired) {
                            child.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()
                        }
                        for ((line, value) in child.read.alignmentLines) {
                            recordLine(line, value, child.`MediaBrowserCompat$ItemReceiver`)
                        }

                        var outerWrapper = child.`MediaBrowserCompat$ItemReceiver`.next!!
                        // Stops at this node's own `MediaBrowserCompat$ItemReceiver`, so that
                        // wrapper is not recorded here; a null next throws.
                        while (outerWrapper != layoutNode.`MediaBrowserCompat$ItemReceiver`) {
                            val result = outerWrapper.current
                                ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
                            for (line in result.alignmentLines.keys) {
                                recordLine(line, outerWrapper.alignmentValue(line), outerWrapper)
                            }
                            outerWrapper = outerWrapper.next!!
                        }
                    }
                } while (++i < size)
            }
            val ownResult = layoutNode.`MediaBrowserCompat$ItemReceiver`.current
                ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
            // Added after the children, so a line this node measures itself overwrites any value
            // merged from children.
            alignmentLines.putAll(ownResult.alignmentLines)
            recalculateRequired = false
        }

        private fun recordLine(line: FabAction, linePosition: Int, coordinator: ModifierNode) {
            var node = coordinator
            val start = linePosition.toFloat()
            // Both halves of the packed offset carry the line position
            var position = VelocityMath.fromBits(start.toBits().toLong() shl 32 or (start.toBits().toLong() and 0xffffffffL))
            // Each pass applies the current node's layer and position before stepping on, so the
            // starting coordinator is always mapped at least once.
            while (true) {
                val layer = node.layer
                if (layer != null) {
                    position = layer.map(position, false)
                }
                position = OffsetMath.translate(position, node.position)
                node = node.next!!
                if (node == layoutNode.`MediaBrowserCompat$ItemReceiver`) {
                    break
                }
                val result = node.current
                    ?: throw IllegalStateException("Asking for measurement result of unmeasured layout modifier")
                // When a later wrapper defines the same line, its own value replaces the carried
                // position in both halves and mapping resumes from there.
                if (result.alignmentLines.containsKey(line)) {
                    val value = node.alignmentValue(line).toFloat()
                    position = VelocityMath.fromBits(value.toBits().toLong() shl 32 or (value.toBits().toLong() and 0xffffffffL))
                }
            }
            // A HorizontalLine reads the first half and any other line the second; 10.6 rounds to
            // 11.
            val horizontal = line is HorizontalLine
            val rounded = if (horizontal) {
                VelocityMath.unpackFirst(position).roundToInt()
            } else {
                VelocityMath.unpackSecond(position).roundToInt()
            }
            // A repeated line is passed to merge() with the stored value rather than overwritten.
            alignmentLines[line] = if (line in alignmentLines) {
                merge(line, alignmentLines.getValue(line), rounded)
            } else {
                rounded
            }
        }

        /**
         * A dirty node becomes its own owner. Otherwise it takes the parent's owner when that
         * owner is dirty; failing that, it refreshes its previous owner's parent and takes that
         * parent's owner. A missing parent or an absent or dirty previous owner returns early and
         * leaves alignmentOwner as it was.
         */
        fun updateParent() {
            val owner: LayoutNode?
            if (isDirty()) {
                owner = layoutNode
            } else {
                val parent = layoutNode.`MediaBrowserCompat$MediaItem`() ?: return
                var parentOwner = parent.read.alignmentOwner
                if (parentOwner == null || !parentOwner.read.isDirty()) {
                    val previousOwner = alignmentOwner
                    if (previousOwner == null || previousOwner.read.isDirty()) {
                        return
                    }
                    previousOwner.`MediaBrowserCompat$MediaItem`()?.read?.updateParent()
                    parentOwner = previousOwner.`MediaBrowserCompat$MediaItem`()?.read?.alignmentOwner
                }
                owner = parentOwner
            }
            alignmentOwner = owner
        }

        /**
         * measured and recalculateRequired play no part here.
         */
        private fun isDirty(): Boolean {
            return sizeChanged || positionChanged || queued || alignmentChanged
        }

        companion object {
            /**
             * One shared factory created with the companion; each get() on it still builds a new
             * object.
             */
            val instance: AlignmentLinesFactory = AlignmentLinesFactory()
        }
    }
}
