package targets

/** An article. */
data class ArticleTarget(val articleId: String) : IntentTarget

/** An author's page. */
data class AuthorTarget(val authorId: String) : IntentTarget

/** A department page. */
data class DepartmentTarget(val departmentId: String) : IntentTarget

/** A topic page. */
data class TopicTarget(val topicId: String) : IntentTarget
