package o

import internal.TrHelper

/**
 * What the video call's grid takes from the app (declared nowhere in the first commit; written from
 * VideoCallGridAdapter): the app's one row-to-stream handler and the translations.
 */
object Injector {
    @JvmStatic
    val longTaskHandler = LongTaskHandler()

    @JvmStatic
    fun translations(): TrHelper = TrHelper.getInstance()

    /** The active event's API ([PdfAnnotationsLoader]'s session: its event, dispatcher and document loads). */
    @JvmStatic
    fun currentSession(): EventApiRepository = EventApiRepository()
}
