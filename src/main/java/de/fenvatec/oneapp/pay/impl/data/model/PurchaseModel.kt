/*
 * Holds one purchase with its type, its skus and its token; every field is required.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PurchaseModel(
  public val type: String,
  public val skus: List<String>,
  public val purchaseToken: String,
)
