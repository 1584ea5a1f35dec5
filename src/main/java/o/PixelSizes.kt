package o

/** This many density-independent pixels in the screen's pixels (an agenda row's paddings). Declared nowhere in the first commit. */
val Int.px: Int
    get() = DeviceInfo.dpToPx(toFloat()).toInt()
