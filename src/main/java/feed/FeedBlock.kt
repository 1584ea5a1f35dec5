package feed

/**
 * A block of the feed as `app.BlockRumMapper.mapBlock` makes it from a block's info (`feed.TopicBlock`,
 * `o.CommentBlock` and the mapper name it so): `o.Block`, with its elements and their updates.
 */
typealias FeedBlock = o.Block
