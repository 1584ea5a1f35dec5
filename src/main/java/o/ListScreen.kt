package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Declared nowhere in the first commit; written from `o/ToggleTrueLambda`, `o/ToggleFalseLambda`, `o/SelectAndCloseLambda` and `o/ItemListLambda`: opens or closes the list screen's menu and shows its options. */
object ListScreen {
    @JvmStatic
    fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
        state.value = expanded
    }

    /**
     * One option of the list screen's menu (`o/ItemListLambda`), called in compiled form with the composer:
     * shows the option, and a tap hands it to [onSelect].
     */
    fun renderOption(option: String, onSelect: (String) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Option(option, onSelect) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun Option(option: String, onSelect: (String) -> Unit) {
        BasicText(option, Modifier.fillMaxWidth().clickable { onSelect(option) }.padding(16.dp))
    }
}
