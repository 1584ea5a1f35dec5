package common

/** The participants sheet's name for the video call's row-to-stream handler, [o.LongTaskHandler]. */
typealias LongTaskCoordinator = o.LongTaskHandler
