/*
 * Navigates from the fragment's NavController along one of three paths, chosen from the NavDoc
 * stored under "nav_doc" in the directions' arguments. A NavDoc whose id matches a decoded
 * constant jumps to the spotman menu. A NavDoc with a registered "_tab_id" parameter rebuilds that
 * tab's graph node and navigates to it as a tab. Anything else is stacked over the current tab
 * with a back flag set. Tab state is shared through BottomNavigationViewModel, whose currentTabId,
 * tabIds and navDirections are read and updated here.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.reckitt.eventapp.R
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc

import shared.CipherState
import common.ErrorReporter
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import shared.ParentScope
import shared.ReflectionHelper

class PresentNavFunction : OpenNavFunction() {

    override fun addTopFragment(fragment: Fragment, navEntry: NavDirections) {
        // Any exception from lookup, decoding or navigation is reported and swallowed, so the
        // caller sees neither navigation nor an error.
        try {
            val navController = NavHostFragment.findNavController(fragment)
            val navigationArguments = navEntry.arguments
            // A missing "nav_doc" gives a null NavDoc, which skips both the menu and tab paths and
            // falls through to the overlay path.
            val navDoc = navigationArguments.getSerializable("nav_doc") as NavDoc?
            var showNavigationBack = false
            // The id comparison ignores case. This path returns early, so no NavOptions are
            // applied and "show_nav_back" is never written.
            if (navDoc != null && decodeString(intArrayOf(), 11).intern().equals(navDoc.id, true)) {
                navController.navigate(R.id.to_fragment_spotman_menu, navigationArguments, null, null)
                BottomNavigationViewModel.currentTabId = R.id.fragment_spotman_menu
                return
            }

            var actionId = navEntry.actionId
            // The value may be of any type because it is stringified and then parsed. A missing
            // key becomes -1, while a Double 2.0 becomes "2.0" and throws NumberFormatException,
            // which the catch reports.
            val tabId = (parameters["_tab_id"] ?: -1).toString().toInt()
            val navOptions: NavOptions
            // The tab path needs both a NavDoc and a registered tab id; a tab id without a NavDoc
            // still takes the overlay path.
            if (navDoc != null && BottomNavigationViewModel.tabIds.containsKey(tabId)) {
                val graph = navController.graph
                // The tab's destination id replaces the directions' own actionId, so the final
                // navigate targets the tab node rather than the action.
                actionId = BottomNavigationViewModel.tabIds[tabId] ?: -1
                // An existing node under that id is removed before it is re-added, so the tab
                // shows the NavDoc's destination instead of the earlier one.
                val destination = graph.findNode(actionId, true)
                if (destination != null) {
                    graph.remove(destination)
                }
                val navigatorProvider = navController.navigatorProvider
                val navDirections = navDoc.navDirectionsType
                // The node is re-added under the same id from the NavDoc's directions type, and
                // that type is also stored in navDirections keyed by the id.
                ParentScope.addDestination(navigatorProvider, graph, navDirections, actionId)
                BottomNavigationViewModel.navDirections[actionId] = navDoc.navDirectionsType
                BottomNavigationViewModel.currentTabId = actionId
                val builder = NavOptions.Builder()
                // Pops everything above fragment_home but keeps home itself, so the tab sits
                // directly over home.
                builder.setPopUpTo(R.id.fragment_home, false, false)
                // Enter and pop-enter share one animation resource, and exit and pop-exit share
                // another; the overlay branch uses four separate ones.
                builder.setEnterAnim(2130772000)
                builder.setExitAnim(2130772001)
                builder.setPopEnterAnim(2130772000)
                builder.setPopExitAnim(2130772001)
                navOptions = builder.build()
            } else {
                val builder = NavOptions.Builder()
                // Pops back to the current tab's destination without removing it, so the new
                // screen sits directly over that tab.
                builder.setPopUpTo(BottomNavigationViewModel.currentTabId, false, false)
                builder.setEnterAnim(2130772025)
                builder.setExitAnim(2130772028)
                builder.setPopEnterAnim(2130772026)
                builder.setPopExitAnim(2130772029)
                navOptions = builder.build()
                showNavigationBack = true
            }
            // The flag is written into the arguments bundle that is passed to navigate, so the
            // destination receives it as an argument; only the overlay branch sets it true.
            navigationArguments.putBoolean("show_nav_back", showNavigationBack)
            navController.navigate(actionId, navigationArguments, navOptions, null)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    // Decodes an obfuscated string constant with a 16-round block cipher.
    private fun decodeString(data: IntArray, length: Int): String {
        val state = CipherState()
        val block = CharArray(4)
        // Each int packs two 16-bit chars, so the output holds twice data.size chars. Blocks read
        // data in pairs, which means data is expected to have an even length.
        val output = CharArray(data.size shl 1)
        val key = CIPHER_KEY
        val transformedKey = IntArray(key.size)
        for (index in key.indices) {
            transformedKey[index] = invokeHidden(
                1292, 21, '\u6574', "",
                arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                key[index]
            ) as Int
        }
        // The transformed key is cloned, so the reverseKey calls on roundKeys leave transformedKey
        // unchanged.
        val roundKeys = transformedKey.clone()
        state.index = 0
        while (state.index < data.size) {
            // Two ints are split into four chars, high half first, and then rejoined as 32-bit
            // halves; for example, 0x00410042 and 0x00430044 give left 0x00410042 and right
            // 0x00430044.
            block[0] = (data[state.index] shr 16).toChar()
            block[1] = data[state.index].toChar()
            block[2] = (data[state.index + 1] shr 16).toChar()
            block[3] = data[state.index + 1].toChar()
            state.left = (block[0].code shl 16) + block[1].code
            state.right = (block[2].code shl 16) + block[3].code
            // roundKeys goes through reverseKey here and again after the output chars are built,
            // so each block brackets its rounds with one call on each side.
            CipherState.reverseKey(roundKeys)
            // Each round XORs a round key into left, mixes it, combines it with right through the
            // reflective call, and shifts the halves. After the loop, the last shift is undone and
            // keys 16 and 17 are XORed in, so roundKeys needs at least 18 entries.
            for (round in 0 until 16) {
                state.left = state.left xor roundKeys[round]
                val mixed = CipherState.roundFunction(state.left)
                val next = invokeHidden(
                    1376, 39, '\ud474', "",
                    arrayOf<Class<*>>(Any::class.java, Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java),
                    state, mixed, state, state
                ) as Int
                state.left = state.right
                state.right = next
            }
            val swap = state.left
            state.left = state.right
            state.right = swap
            state.right = state.right xor roundKeys[16]
            state.left = state.left xor roundKeys[17]
            block[0] = (state.left ushr 16).toChar()
            block[1] = state.left.toChar()
            block[2] = (state.right ushr 16).toChar()
            block[3] = state.right.toChar()
            CipherState.reverseKey(roundKeys)
            output[state.index shl 1] = block[0]
            output[(state.index shl 1) + 1] = block[1]
            output[(state.index shl 1) + 2] = block[2]
            output[(state.index shl 1) + 3] = block[3]
            // The loop never changes state.index itself, so progress through data depends on this
            // call, which receives the shared state.
            invokeHidden(
                1177, 3, '\u0000', methodName(0, -1, 0),
                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                state, state
            )
        }
        // Only the first length chars are returned; the rest of output is discarded.
        return String(output, 0, length)
    }

    // Calls a static method on a class resolved at runtime, unwrapping reflection exceptions.
    private fun invokeHidden(
        classId: Int,
        nameLength: Int,
        seed: Char,
        methodName: String,
        parameterTypes: Array<Class<*>>,
        vararg args: Any?
    ): Any? {
        try {
            // The method is resolved by exact name and parameter types and invoked with a null
            // receiver, so it must be static.
            val owner = ReflectionHelper.lookup(classId, nameLength, seed) as Class<*>
            return owner.getMethod(methodName, *parameterTypes).invoke(null, *args)
        } catch (e: Throwable) {
            // A failure with no cause, such as a failed lookup, is rethrown as it is.
            throw e.cause ?: e
        }
    }

    // Builds an obfuscated method name from the name table.
    private fun methodName(seed: Byte, offset: Int, lengthSeed: Short): String {
        // The first byte is seed*3+72, and each later byte adds the next table entry, starting at
        // table[offset+5]. The size is 1 - 4*lengthSeed, so methodName(0, -1, 0) yields one byte
        // and never reads the table.
        var value = seed * 3 + 72
        val table = NAME_TABLE
        val size = 1 - lengthSeed * 4
        var position = offset + 4
        val bytes = ByteArray(size)
        val last = size - 1
        var index = 0
        while (true) {
            // The running value stays an Int; only its low 8 bits are stored in each byte.
            bytes[index] = value.toByte()
            if (index == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            position++
            index++
            value += table[position]
        }
    }

    companion object {
        private val CIPHER_KEY = intArrayOf()

        @JvmField
        val NAME_TABLE = byteArrayOf()
    }
}
