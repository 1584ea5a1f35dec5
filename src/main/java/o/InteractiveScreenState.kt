/*
 * Holds the observable UI state of an interactive screen. Each flag or text value is a Compose
 * MutableState, and the selected answers are a SnapshotStateList; each one starts from the
 * matching constructor parameter. Composables that read these values recompose when they change.
 * The companion serializer turns an instance into a flat list of plain values and builds a new
 * instance from such a list by position. The writer lambda, the reader lambda and the constructor
 * parameter list must therefore keep the same order.
 */
package o

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class InteractiveScreenState(
    initialTapToUnMuteClicked: Boolean = false,
    initialFullScreen: Boolean = false,
    initialTopBarVisible: Boolean = true,
    initialInputText: String = "",
    initialInputTextFocused: Boolean = false,
    initialPictureInPicture: Boolean = false,
    initialShowSubtitles: Boolean = false,
    initialPortrait: Boolean = true,
    initialShowSubtitlesButton: Boolean = false,
    initialForceShowCountdown: Boolean = false,
    initialThirdPartyOpened: Boolean = false,
    initialShowPollAnswerButton: Boolean = false,
    initialShowHighlighted: Boolean = false,
    initialShowPoll: Boolean = false,
    initialShowSubtitlesSheet: Boolean = false,
    initialSelectedAnswers: ArrayList<String> = arrayListOf(),
    initialSubmitLoading: Boolean = false,
    initialShowWordCloudAnswerBar: Boolean = false
) {

    /**
     * These fields are public MutableState holders. Callers change them by assigning to value, not
     * by replacing the holder.
     */
    val tapToUnMuteClicked = mutableStateOf(initialTapToUnMuteClicked)
    val fullScreen = mutableStateOf(initialFullScreen)
    val topBarVisible = mutableStateOf(initialTopBarVisible)
    val inputText = mutableStateOf(initialInputText)
    val inputTextFocused = mutableStateOf(initialInputTextFocused)
    val pictureInPicture = mutableStateOf(initialPictureInPicture)
    val showSubtitles = mutableStateOf(initialShowSubtitles)
    val portrait = mutableStateOf(initialPortrait)
    val showSubtitlesButton = mutableStateOf(initialShowSubtitlesButton)
    val forceShowCountdown = mutableStateOf(initialForceShowCountdown)
    val thirdPartyOpened = mutableStateOf(initialThirdPartyOpened)
    val showPollAnswerButton = mutableStateOf(initialShowPollAnswerButton)
    val showHighlighted = mutableStateOf(initialShowHighlighted)
    val showPoll = mutableStateOf(initialShowPoll)
    val showSubtitlesSheet = mutableStateOf(initialShowSubtitlesSheet)
    /**
     * toList copies the given answers before they are added, so later edits to the caller's
     * ArrayList do not reach this state.
     */
    val selectedAnswers = SnapshotStateList<String>().apply { addAll(initialSelectedAnswers.toList()) }
    val submitLoading = mutableStateOf(initialSubmitLoading)
    val showWordCloudAnswerBar = mutableStateOf(initialShowWordCloudAnswerBar)

    /**
     * The writer ignores its first argument. It stores the selected answers as a plain ArrayList
     * copy, so the list it produces holds no snapshot-state objects.
     */
    companion object {
        // Values are saved and restored in constructor parameter order
        val serializer = SerializerFactory.create(
            { _, state ->
                listOf(
                    state.tapToUnMuteClicked.value,
                    state.fullScreen.value,
                    state.topBarVisible.value,
                    state.inputText.value,
                    state.inputTextFocused.value,
                    state.pictureInPicture.value,
                    state.showSubtitles.value,
                    state.portrait.value,
                    state.showSubtitlesButton.value,
                    state.forceShowCountdown.value,
                    state.thirdPartyOpened.value,
                    state.showPollAnswerButton.value,
                    state.showHighlighted.value,
                    state.showPoll.value,
                    state.showSubtitlesSheet.value,
                    ArrayList(state.selectedAnswers),
                    state.submitLoading.value,
                    state.showWordCloudAnswerBar.value
                )
            },
            {
                // Each entry is cast back by its index, and a value of the wrong type fails with
                // ClassCastException. For example, inputText is written fourth and read as it[3],
                // so adding a field to one lambda but not the other shifts every later index.
                InteractiveScreenState(
                    it[0] as Boolean,
                    it[1] as Boolean,
                    it[2] as Boolean,
                    it[3] as String,
                    it[4] as Boolean,
                    it[5] as Boolean,
                    it[6] as Boolean,
                    it[7] as Boolean,
                    it[8] as Boolean,
                    it[9] as Boolean,
                    it[10] as Boolean,
                    it[11] as Boolean,
                    it[12] as Boolean,
                    it[13] as Boolean,
                    it[14] as Boolean,
                    it[15] as ArrayList<String>,
                    it[16] as Boolean,
                    it[17] as Boolean,
                )
            }
        )
    }
}
