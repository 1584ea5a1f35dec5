/*
 * Forwards each ActionMode callback to the wrapped predicates object and also provides a nested
 * builder that keeps named values in a singly linked list and renders them as a string.
 */
package app

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.google.common.base.Predicates
import java.util.Arrays

internal class DelegatingActionModeCallback constructor(private val predicates: Predicates) : ActionMode.Callback {

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean = predicates.AudioAttributesCompatParcelizer(mode, item)

    override fun onCreateActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean = predicates.AudioAttributesCompatParcelizer(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode?) {
        // The safe call skips the callback when that property is null.
        predicates.AudioAttributesCompatParcelizer?.invoke()
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // A null mode or menu returns false without forwarding. Otherwise the menu is forwarded
        // and true is returned whatever the call does.
        return if (mode == null || menu == null) false
        else {
            predicates.AudioAttributesCompatParcelizer(menu)
            true
        }
    }

    /**
     * Builds a string of the form `className{name=value, ...}` from the added values.
     */
    class ToStringHelper {
        /**
         * A null className is rendered as the text "null" by StringBuilder.
         */
        private val className: String?

        private val head = ValueHolder()
        /**
         * tail always points at the last holder. It starts at the data-less head sentinel, which
         * toString skips by beginning at head.next.
         */
        var tail: ValueHolder = head

        public constructor(className: String?) {
            this.className = className
        }

        open class ValueHolder() {
            internal var name: String? = null
            var value: Any? = null
            var next: ValueHolder? = null
        }

        private class UnconditionalValueHolder : ValueHolder()

        /**
         * Appends after tail and returns this for chaining. Duplicate names are kept as separate
         * entries.
         */
        public fun add(name: String?, value: Any?): ToStringHelper {
            val valueHolder = ValueHolder()
            tail.next = valueHolder
            tail = valueHolder
            valueHolder.value = value
            valueHolder.name = name
            return this
        }

        // Numbers are stored in their string form.
        public fun add(name: String?, value: Int): ToStringHelper {
            val valueString = value.toString()
            val valueHolder = UnconditionalValueHolder()
            tail.next = valueHolder
            tail = valueHolder
            valueHolder.value = valueString
            valueHolder.name = name
            return this
        }

        override fun toString(): String {
            val stringBuilder = StringBuilder(32).apply {
                append(className)
                append('{')
            }
            var separator = ""
            // For example, add("a", 1) then add(null, "x") with className "C" yields "C{a=1, x}".
            // The separator is empty only before the first entry.
            var current = this.head.next

            while (current != null) {
                val currentValue = current.value
                stringBuilder.append(separator)
                if (current.name != null) {
                    stringBuilder.append(current.name)
                    stringBuilder.append('=')
                }
                if (currentValue?.javaClass?.isArray == true) {
                    // Wrapping the array lets deepToString handle primitive arrays; the outer brackets are cut off.
                    val arrayToString = Arrays.deepToString(arrayOf(currentValue))
                    // For an IntArray of 1 and 2, deepToString gives "[[1, 2]]", and dropping the
                    // first and last characters leaves "[1, 2]".
                    stringBuilder.append(arrayToString, 1, arrayToString.length - 1)
                } else {
                    // A null value is appended as "null".
                    stringBuilder.append(currentValue)
                }
                separator = ", "
                current = current.next
            }

            return stringBuilder.append('}').toString()
        }
    }
}
