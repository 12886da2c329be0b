/*
 * Converts the remote app configuration between its JSON-facing Api types and the domain
 * DynamicConfig, in both directions. Only the android branch of each platform-split field is read,
 * and toApi writes values back into android wrappers only. Vendors, navigation and credentials use
 * the small helpers here, while references and tracking use shared mappers. A round trip can
 * change data: null navigation entries are dropped, and a missing propertyName or appRating comes
 * back as an empty string or UNKNOWN.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import app.consent3.Credentials
import app.consent3.DynamicConfig
import app.consent3.Element
import app.consent3.Settings
import app.consent3.SourcePoint
import app.consent3.SourcePointVendor
import app.consent3.SourcePointVendors
import app.consent3.StaticTracking
import app.consent3.Stores
import app.mapping.toApiTracking
import app.mapping.toTracking
import app.model.AppVersion
import app.model.Reference
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.toApiReference

/**
 * A null minAppVersion or android string is passed as is to AppVersion.parse. mapNotNull drops
 * null navigation items, so the domain list can be shorter than the JSON array. Adjust is mapped
 * without a null check, unlike the six other vendors, which stay null when absent. The contact
 * keeps only its href, wrapped as a mail-to reference.
 */
internal fun ApiDynamicConfig.toDomain(): DynamicConfig = DynamicConfig(
    minAppVersion = AppVersion.parse(minAppVersion?.android),
    navigation = navigation.mapNotNull { it?.toElement() },
    sourcePoint = SourcePoint(
        privacyManagerId = sourcePoint.android.privacyManagerId,
        accountId = sourcePoint.android.accountId,
        propertyName = sourcePoint.android.propertyName.orEmpty(),
        vendors = SourcePointVendors(
            firebase = sourcePoint.android.vendors.firebase?.toVendor(),
            adjust = sourcePoint.android.vendors.adjust.toVendor(),
            googleAnalytics = sourcePoint.android.vendors.googleAnalytics?.toVendor(),
            agof = sourcePoint.android.vendors.agof?.toVendor(),
            ivw = sourcePoint.android.vendors.ivw?.toVendor(),
            elronex = sourcePoint.android.vendors.elronex?.toVendor(),
            taboola = sourcePoint.android.vendors.taboola?.toVendor(),
        )
    ),
    sso = Credentials(
        clientId = sso.clientId,
        clientSecret = sso.clientSecret,
        loginType = sso.loginType,
        loginUrl = sso.loginUrl,
        logoutUrl = sso.logoutUrl,
    ),
    ssoFallback = c1?.android?.let {
        // ssoFallback is null unless both c1 and its android entry exist; the fields are copied
        // one to one, like sso.
        Credentials(
            clientId = it.clientId,
            clientSecret = it.clientSecret,
            loginType = it.loginType,
            loginUrl = it.loginUrl,
            logoutUrl = it.logoutUrl,
        )
    },
    settings = Settings(
        legal = settings.legal.toModel(),
        help = settings.help.toModel(),
        privacy = settings.privacy.toModel(),
        appRating = settings.appRating?.toModel() ?: Reference.UnknownReference.UNKNOWN,
        contact = Reference.MailToReference(settings.contact.href),
        accountDeletion = settings.accountDeletion.toModel()
    ),
    stores = Stores(
        google = stores.google.toModel(),
    ),
    tracking = tracking?.let {
        // Tracking is optional as a whole; when it is present, all three events go through
        // toTracking.
        StaticTracking(
            consentLayer = it.consentLayer.toTracking(),
            bookmarks = it.bookmarks.toTracking(),
            readArticles = it.readArticles.toTracking(),
        )
    }
)

/**
 * Copies id and restartRequired unchanged; callers skip null vendors with ?. first.
 */
internal fun ApiSourcePointVendor.toVendor(): SourcePointVendor = SourcePointVendor(
    id = id,
    restartRequired = restartRequired,
)

/**
 * Recurses depth first: Section and SubSection map their children. Every branch except Section
 * also converts the optional tracking and reference, leaving them null when absent. As a when
 * expression without else, it must cover every Element subtype.
 */
internal fun Element.toNavigation(): ApiNavigation = when (this) {
    is Element.TrackedElement.TopLevel -> ApiNavigation.Entry.TopLevel(
        name = name,
        tracking = tracking?.toApiTracking(),
        reference = reference?.toApiReference(),
    )
    is Element.Section -> ApiNavigation.Section(
        name = name,
        elements = elements.map { it.toNavigation() },
    )

    is Element.TrackedElement.SectionEntry -> ApiNavigation.Entry.SectionEntry(
        name = name,
        tracking = tracking?.toApiTracking(),
        reference = reference?.toApiReference(),
    )
    is Element.TrackedElement.SubSection -> ApiNavigation.Entry.SubSection(
        name = name,
        tracking = tracking?.toApiTracking(),
        reference = reference?.toApiReference(),
        elements = elements.map { it.toNavigation() },
    )
    is Element.TrackedElement.SubSectionEntry -> ApiNavigation.Entry.SubSectionEntry(
        name = name,
        tracking = tracking?.toApiTracking(),
        reference = reference?.toApiReference(),
    )
}

/**
 * Inverse of toVendor, with null handling again left to the caller.
 */
internal fun SourcePointVendor.toApiVendor(): ApiSourcePointVendor = ApiSourcePointVendor(
    id = id,
    restartRequired = restartRequired,
)

internal fun DynamicConfig.toApi(): ApiDynamicConfig = ApiDynamicConfig(
    minAppVersion = minAppVersion?.let {
        // Joins core, -preRelease and +suffix, dropping any part that is null or empty: core
        // 2.4.0, preRelease rc1 and suffix 15 give 2.4.0-rc1+15, and core 2.4.0 with only suffix
        // 15 gives 2.4.0+15.
        ApiMinVersions(android = it.coreString + it.preRelease.orEmpty().let { pre -> if (pre.isEmpty()) "" else "-$pre" } +
            it.suffix.orEmpty().let { suffix -> if (suffix.isEmpty()) "" else "+$suffix" })
    },
    navigation = navigation.map { it.toNavigation() },
    sourcePoint = ApiSourcePointPlatformWrapper(
        android = ApiSourcePoint(
            privacyManagerId = sourcePoint.privacyManagerId,
            accountId = sourcePoint.accountId,
            propertyName = sourcePoint.propertyName,
            vendors = ApiSourcePointVendors(
                firebase = sourcePoint.vendors.firebase?.toApiVendor(),
                adjust = sourcePoint.vendors.adjust.toApiVendor(),
                googleAnalytics = sourcePoint.vendors.googleAnalytics?.toApiVendor(),
                agof = sourcePoint.vendors.agof?.toApiVendor(),
                ivw = sourcePoint.vendors.ivw?.toApiVendor(),
                elronex = sourcePoint.vendors.elronex?.toApiVendor(),
                taboola = sourcePoint.vendors.taboola?.toApiVendor(),
            )
        )
    ),
    sso = sso.toApiCredentials(),
    c1 = ssoFallback?.let { ApiPlatformCredentials(android = it.toApiCredentials()) },
    settings = ApiSettings(
        legal = settings.legal.toApiReference(),
        help = settings.help.toApiReference(),
        privacy = settings.privacy.toApiReference(),
        appRating = settings.appRating.toApiReference(),
        accountDeletion = settings.accountDeletion.toApiReference(),
        contact = ApiReference.MailTo(type = settings.contact.type, href = settings.contact.href),
    ),
    stores = ApiStores(google = stores.google.toApiReference()),
    tracking = tracking?.let {
        // Null domain tracking stays null in the wire form.
        ApiStaticTracking(
            consentLayer = it.consentLayer.toApiTracking(),
            bookmarks = it.bookmarks.toApiTracking(),
            readArticles = it.readArticles.toApiTracking(),
        )
    }
)

/**
 * Shared by sso and the c1 fallback so both write the same five fields.
 */
private fun Credentials.toApiCredentials() = ApiCredentials(
    clientId = clientId,
    clientSecret = clientSecret,
    loginType = loginType,
    loginUrl = loginUrl,
    logoutUrl = logoutUrl,
)
