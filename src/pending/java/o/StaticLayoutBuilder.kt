/*
 * Holds the parameters for building a text layout, and its companion checks a list of components
 * for dependency cycles. The full constructor stores every argument and then validates the ranges
 * of several of them. sortComponents builds a graph whose nodes are keyed by a provided class plus
 * a flag, links each node to the providers of its type-0 dependencies, and runs a topological
 * sort. It returns nothing when every node is visited; otherwise it throws
 * DependencyCycleException naming the components left connected.
 */
package o

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

import com.google.firebase.components.DependencyCycleException

/**
 * After the no-argument constructor, text, paint, alignment and textDir stay unset, and reading
 * any of them throws UninitializedPropertyAccessException.
 */
class StaticLayoutBuilder internal constructor() {
    lateinit var text: CharSequence
    var start: Int = 0
    var end: Int = 0
    lateinit var paint: TextPaint
    var width: Int = 0
    lateinit var alignment: Layout.Alignment
    lateinit var textDir: TextDirectionHeuristic
    var lineSpacingMultiplier: Float = 0f
    var lineSpacingExtra: Float = 0f
    var includePad: Boolean = false
    var ellipsizedWidth: Int = 0
    var ellipsize: TextUtils.TruncateAt? = null
    var maxLines: Int = 0
    var breakStrategy: Int = 0
    var hyphenationFrequency: Int = 0
    var leftIndents: IntArray? = null
    var rightIndents: IntArray? = null
    var isJustificationMode: Int = 0
    var isUseFallbackLineSpacing: Boolean = false

    constructor(text: CharSequence, start: Int, end: Int, paint: TextPaint, width: Int,
                textDir: TextDirectionHeuristic, alignment: Layout.Alignment, maxLines: Int,
                ellipsize: TextUtils.TruncateAt?, ellipsizedWidth: Int, lineSpacingMultiplier: Float,
                lineSpacingExtra: Float, justificationMode: Int, includePadding: Boolean,
                useFallbackLineSpacing: Boolean, breakStrategy: Int, hyphenationFrequency: Int,
                leftIndents: IntArray?, rightIndents: IntArray?) : this() {
        this.text = text
        // The start parameter is not used; the stored start offset is always 0.
        this.start = 0
        this.end = end
        this.paint = paint
        this.width = width
        this.textDir = textDir
        this.alignment = alignment
        this.maxLines = maxLines
        this.ellipsize = ellipsize
        this.ellipsizedWidth = ellipsizedWidth
        this.lineSpacingMultiplier = lineSpacingMultiplier
        this.lineSpacingExtra = lineSpacingExtra
        this.isJustificationMode = justificationMode
        this.includePad = includePadding
        this.isUseFallbackLineSpacing = useFallbackLineSpacing
        this.breakStrategy = breakStrategy
        this.hyphenationFrequency = hyphenationFrequency
        this.leftIndents = leftIndents
        this.rightIndents = rightIndents

        // The checks run after all fields are assigned; a failing require throws
        // IllegalArgumentException, so no instance is returned. They cover end within
        // 0..text.length and non-negative maxLines, width, ellipsizedWidth and
        // lineSpacingMultiplier.
        require(end >= 0)
        require(end >= 0 && end <= text.length)
        require(maxLines >= 0)
        require(width >= 0)
        require(ellipsizedWidth >= 0)
        require(lineSpacingMultiplier >= 0)
    }

    /**
     * Node identity is by reference, because equals is not overridden. outgoing holds the nodes
     * this one depends on, and incoming holds the nodes that depend on it.
     */
    internal class Node(val component: Component<*>) {
        val outgoing = HashSet<Node>()
        val incoming = HashSet<Node>()
    }

    /**
     * Keys with the same class but different flags are distinct, so the same class can be
     * registered under both flags.
     */
    internal class Key(private val clazz: Class<*>, val required: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (other is Key) {
                return other.clazz == clazz && other.required == required
            }
            return false
        }

        override fun hashCode(): Int {
            var result=1
            // The hash combines the class and flag hashes with multiplier 1000003, consistent with
            // equals.
            result=1000003*result xor clazz.hashCode()
            result=1000003*result xor java.lang.Boolean.valueOf(required).hashCode()
            return result
        }
    }

    companion object {

        @JvmStatic
        internal fun sortComponents(components: List<Component<*>>) {
            // Build dependency graph
            val nodes=HashMap<Key, MutableSet<Node>>(components.size)
            components.forEach { component ->
                val node=Node(component)
                component.provides.forEach { `interface` ->
                    val key=Key(`interface`, component.instantiation!=0)
                    if (!nodes.containsKey(key)) {
                        nodes[key]=HashSet()
                    }
                    val currentDeps=nodes[key]!!
                    // A key flagged false admits only one provider. For example, two components
                    // with instantiation 0 both providing A make the second throw. Keys flagged
                    // true collect any number of providers.
                    if (!currentDeps.isEmpty() && !key.required)
                        throw IllegalArgumentException(String.format("Multiple components provide %s.", `interface`))
                    currentDeps.add(node)
                }
            }
            for (deps in nodes.values)
                deps.forEach { node ->
                    node.component.dependencies.forEach { dependency ->
                        if (dependency.type == 0) {
                            // Only type-0 dependencies create edges. The lookup flag is
                            // cardinality==2, so it matches only providers registered under that
                            // same flag.
                            val requiredKey=Key(dependency.klass, dependency.cardinality==2)
                            val requiredDepNodes=nodes[requiredKey]
                            // A dependency with no registered provider adds no edge and raises no
                            // error.
                            if (requiredDepNodes!=null)
                                requiredDepNodes.forEach { depNode ->
                                    node.outgoing.add(depNode)
                                    depNode.incoming.add(node)
                                }
                        }
                    }
                }

            // Let's leverage topological sort to check if there is any cycle in the graph
            var visitedCount=0
            // A component providing several classes has one Node in several sets; the HashSet
            // keeps it once.
            val allNodes=HashSet<Node>()
            nodes.values.forEach { currentsSetOfNodes -> allNodes.addAll(currentsSetOfNodes) }
            val roots=rootsOf(allNodes)
            // Kahn's algorithm takes any root, counts it, and strips it from its children's
            // incoming sets. For example, if A depends on B, A is a root; after A is visited,
            // B.incoming is empty, so B becomes a root and the count reaches 2.
            while (!roots.isEmpty()) {
                val n=roots.iterator().next()
                roots.remove(n)
                visitedCount++

                for (child in n.outgoing) {
                    child.incoming.remove(n)
                    if (child.incoming.isEmpty()) {
                        roots.add(child)
                    }
                }
            }
            // If there is a cycle, then we will never be able to visit some nodes
            if (visitedCount==components.size)
                return
            val componentWithDeps=ArrayList<Component<*>>()
            allNodes.forEach { currentNode ->
                // Only nodes left with both incoming and outgoing edges are reported.
                if (!currentNode.incoming.isEmpty() && !currentNode.outgoing.isEmpty())
                    componentWithDeps.add(currentNode.component)
            }
            throw DependencyCycleException(componentWithDeps)
        }

        /**
         * A root is a node nothing depends on. The set is returned mutable because the sorting
         * loop removes and adds nodes in it.
         */
        private fun rootsOf(nodes: Set<Node>): MutableSet<Node> {
            val roots=HashSet<Node>()
            nodes.forEach { currentNode -> if (currentNode.incoming.isEmpty()) roots.add(currentNode) }
            return roots
        }
    }
}
