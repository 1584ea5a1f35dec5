package o

/** The app's style ([common.AppStyle]) under the name that `o/DefaultStyles` gives it. */
typealias BoxMeasureResult = common.AppStyle
