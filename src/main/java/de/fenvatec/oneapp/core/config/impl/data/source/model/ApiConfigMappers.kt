package de.fenvatec.oneapp.core.config.impl.data.source.model

import app.consent3.Credentials
import app.consent3.DynamicConfig
import app.consent3.Element
import app.config.Settings
import app.consent3.SourcePoint
import app.consent3.SourcePointVendor
import app.consent3.SourcePointVendors
import app.consent3.StaticTracking
import app.consent3.Stores
import app.mapping.toApiTracking
import app.mapping.toTracking
import app.model.AppVersion
import app.model.Reference
import de.fenvatec.oneapp.core.shared.data.model.toApiReference

fun ApiDynamicConfig.toDomainConfig(): DynamicConfig = DynamicConfig(
    minAppVersion = AppVersion.parse(minVersions?.android),
    navigation = navigation.mapNotNull { it?.toElement() },
    sourcePoint = SourcePoint(
        privacyManagerId = sourcePoint.value.privacyManagerId,
        accountId = sourcePoint.value.accountId,
        propertyName = sourcePoint.value.propertyName.orEmpty(),
        vendors = SourcePointVendors(
            firebase = sourcePoint.value.vendors.firebase?.toVendor(),
            adjust = sourcePoint.value.vendors.adjust.toVendor(),
            googleAnalytics = sourcePoint.value.vendors.googleAnalytics?.toVendor(),
            agof = sourcePoint.value.vendors.agof?.toVendor(),
            ivw = sourcePoint.value.vendors.ivw?.toVendor(),
            elronex = sourcePoint.value.vendors.elronex?.toVendor(),
            taboola = sourcePoint.value.vendors.taboola?.toVendor(),
        )
    ),
    sso = Credentials(
        clientId = sso.clientId,
        clientSecret = sso.clientSecret,
        loginType = sso.loginType,
        loginUrl = sso.loginUrl,
        logoutUrl = sso.logoutUrl,
    ),
    ssoFallback = platformCredentials?.android?.let {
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
        StaticTracking(
            consentLayer = it.consentLayer.toTracking(),
            bookmarks = it.bookmarks.toTracking(),
            readArticles = it.readArticles.toTracking(),
        )
    }
)

fun ApiSourcePointVendor.toVendor(): SourcePointVendor = SourcePointVendor(
    id = id,
    restartRequired = restartRequired,
)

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

internal fun SourcePointVendor.toApiVendor(): ApiSourcePointVendor = ApiSourcePointVendor(
    id = id,
    restartRequired = restartRequired,
)
