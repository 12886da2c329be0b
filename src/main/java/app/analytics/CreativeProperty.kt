/*
 * String property stored under the creative key that holds the creative value.
 */
package app.analytics

class CreativeProperty(val creative: String) : Property<String>(PropertyName.Creative)
