package targets

/** The start page (home tab). */
object HomepageTarget : IntentTarget

/** The news ticker (live tab). */
object LiveTarget : IntentTarget

/** The plus page (brand plus tab). */
object BrandPlusTarget : IntentTarget

/** The personal area (my brand tab). */
object MyBrandTarget : IntentTarget

/** The content menu (content tab). */
object ContentMenuTarget : IntentTarget

/** The personalized feed (a page of the personal area). */
object PersonalizedTarget : IntentTarget

/** The saved articles (a page of the personal area). */
object BookmarkedArticlesTarget : IntentTarget

/** The read articles (a page of the personal area). */
object ReadArticlesTarget : IntentTarget
