package app.flow

/** Loads the ids of the articles last read, which a recommendation request sends. */
typealias ArticleIdsForPersonalizationRef = suspend () -> List<String>
