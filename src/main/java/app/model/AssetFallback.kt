/*
 * A content block that holds only a type name.
 */
package app.model

data class AssetFallback(val type: String) : ContentBlock
