package o

import com.prirero.android.models.AppScriptInfo

/*
 * Declared nowhere in the first commit: the kinds of block that a feed topic's block list holds, which the topic's
 * compiled Compose body (`o/CreateDebugTextView`) picks out by type (`RumDebugListenerCheck12`-`20` are its type
 * checks). Written with no members: the type checks, the only callers in the build, read none.
 */

/** The leading block: only the first one is shown. */
class `setDebugActivityLifecycleListener$dd_sdk_android_release`

/** A block kind that only its type check names. */
class `getFrameRateVitalMonitor$dd_sdk_android_release`

/** The summary block: only the first one is shown. */
class `setMemoryVitalMonitor$dd_sdk_android_release`

/** A list entry: each is shown, the last one marked. */
class `setAnrDetectorHandler$dd_sdk_android_release`

/** A block kind that only its type check names. */
class `setAppContext$dd_sdk_android_release`

/** An attachment: each is shown in order. */
class `getMemoryVitalMonitor$dd_sdk_android_release`

/**
 * A block of actions that its type check and the action lambda `o/RumDebugListenerAction` name: the lambda hands
 * the block's [write] (its id) and the tapped entry's script on.
 */
class `setActionTrackingStrategy$dd_sdk_android_release`(@JvmField val write: String) {
    /** One entry of the block: the script its tap runs. */
    class AudioAttributesCompatParcelizer(@JvmField val write: AppScriptInfo)
}

/** A label: each is shown in order. */
class `getSamplingRate$dd_sdk_android_release`

/** An action block: each is shown in one row. */
class `getVitalExecutorService$dd_sdk_android_release`
