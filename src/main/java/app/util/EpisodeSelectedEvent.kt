package app.util

/** An episode picked in the episodes dialog; position is its 0-based index in the pager. */
class EpisodeSelectedEvent(val position: Int)
