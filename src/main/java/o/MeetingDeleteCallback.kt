/*
 * Error callback taking a Throwable; invoking it only reads its message.
 */
package o

import common.MeetingPresenter

class MeetingDeleteCallback internal constructor(presenter: MeetingPresenter) : (Throwable) -> Unit { override operator fun invoke(e: Throwable) { e.message } }
