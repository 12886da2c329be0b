/*
 * Provides Room converters that turn JSON strings from database columns into DbImage, DbReference
 * and DbTracking values, using one lazily built Moshi instance. DbReference is polymorphic: the
 * factory reads the labelKey property and picks the matching subtype adapter. For example, "web"
 * is read through the DbReference.Web adapter.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import news.persistence.TeaserImageSize
import news.persistence.TeaserType

internal class DbTypeConverters {
    private val moshi by lazy {
        Moshi.Builder().run {
            // Only DbReference needs this factory. A labelKey value outside the four registered
            // labels makes fromJson throw.
            add(PolymorphicJsonAdapterFactory.of(DbReference::class.java, "labelKey")
                    .withSubtype(DbReference.Native::class.java, "native")
                    .withSubtype(DbReference.MailTo::class.java, "mailto")
                    .withSubtype(DbReference.Web::class.java, "web")
                    .withSubtype(DbReference.Unknown::class.java, "unknown"))

            build()
        }
    }

    val imageAdapter by lazy { moshi.adapter(DbImage::class.java) }
    val referenceAdapter by lazy { moshi.adapter(DbReference::class.java) }
    private val teaserAdapter by lazy { moshi.adapter(TeaserType::class.java) }
    private val teaserImageSizeAdapter by lazy { moshi.adapter(TeaserImageSize::class.java) }
    val trackingAdapter by lazy { moshi.adapter(DbTracking::class.java) }

    @TypeConverter
    fun toImage(json: String): DbImage? = imageAdapter.fromJson(json)

    @TypeConverter
    fun toReference(json: String): DbReference? = referenceAdapter.fromJson(json)

    @TypeConverter
    fun toTracking(json: String): DbTracking? = trackingAdapter.fromJson(json)
}
