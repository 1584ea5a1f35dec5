package o

/*
 * The scanner's result-sheet events, sent by ScannerNavFragment to its view model next to
 * PageChanged and Scan (UiEvent is sealed, so they live in its package).
 */

/** The sheet was dragged down to its collapsed height. */
object CollapseBottomSheet : UiEvent()

/** The sheet was expanded (dragged up, or its header tapped). */
object ExpandBottomSheet : UiEvent()

/** The sheet was closed (close button or swiped away). */
object HideBottomSheet : UiEvent()
