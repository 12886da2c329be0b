/*
 * String property stored under the user_id key that holds the user's identifier.
 */
package app.analytics

class UserIdProperty(val userId: String) : Property<String>(PropertyName.UserId)
