/*
 * Holds an image reference string together with its integer width and height.
 */
package app.model

data class ImageSource(

    val href: String,
    val width: Int,
    val height: Int

)
