package o

/** SessionViewModel's name for its one-time event holder: common.SingleLiveEvent. */
typealias Signal<T> = common.SingleLiveEvent<T>
