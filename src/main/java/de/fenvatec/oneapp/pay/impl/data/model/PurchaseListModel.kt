/*
 * Holds the purchase list that PurchaseListModelJsonAdapter reads and writes.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PurchaseListModel(
  public val purchases: List<PurchaseModel>,
)
