package feed

/** Gives the ids of the articles that a recommendation page is asked for with. */
typealias FeedArticleIdsFunction = suspend () -> List<String>

/** Gives the ids of the last read articles, for the personalised feed. */
typealias PersonalizedArticleIdsFunction = suspend () -> List<String>
