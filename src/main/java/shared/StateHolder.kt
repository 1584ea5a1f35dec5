package shared

/**
 * `StateGatedFlow`'s holder, declared nowhere under this name: the live stream's player
 * repository, whose `state.current` (the URL to play) is set while something plays.
 */
typealias StateHolder = o.PlayerRepository
