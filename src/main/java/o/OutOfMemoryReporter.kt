package o

import common.AppLog

/** Reports that a bitmap could not be made for want of memory (`ActivitySnapshot`'s caller gets no bitmap then). */
object OutOfMemoryReporter {
    fun report() = AppLog.warn("OutOfMemoryError: no memory for the screenshot")
}
