/*
 * Maps the app component a user chose in the share sheet to a fixed target whose label serves as
 * an analytics key. Each entry pairs a string compared against ComponentName.packageName with a
 * label, and several entries share a label so related apps report under one key.
 * packageNameToTarget scans the entries in declaration order, special-cases the package that both
 * Google Drive entries share, and falls back to UNKNOWN.
 */
package de.fenvatec.oneapp.news.article.impl

import android.content.ComponentName

/**
 * Declaration order matters: the lookup returns the first entry whose packageName matches, so
 * reordering entries with equal packageName values would change the result.
 */
enum class ShareTarget(
    val packageName: String,
    val label: String
) {
    // CLIPBOARD
    GOOGLE_DRIVE_CLIPBOARD(
        "com.google.android.apps.docs",
        "in-zwischenablage-kopieren"
    ),

    // DRIVE
    GOOGLE_DRIVE_UPLOAD(
        "com.google.android.apps.docs",
        "in-drive-speichern"
    ),

    /**
     * FACEBOOK and FACEBOOK_LITE differ in package but share the label facebook, so both report
     * the same event key.
     */
    FACEBOOK(
        "com.facebook.katana",
        "facebook"
    ),
    FACEBOOK_LITE(
        "com.facebook.lite",
        "facebook"
    ),
    POCKET(
        "com.ideashower.readitlater.pro",
        "+-pocket"
    ),
    SIGNAL(
        "org.thoughtcrime.securesms",
        "signal"
    ),
    TELEGRAM(
        "org.telegram.messenger",
        "telegram"
    ),
    THREEMA(
        "ch.threema.app",
        "threema"
    ),
    TWITTER(
        "com.twitter.android",
        "tweet"
    ),
    WHATSAPP(
        "com.whatsapp",
        "whatsapp"
    ),
    /**
     * Matched only when the chosen component's package is exactly this string; com.whatsapp on its
     * own resolves to WHATSAPP.
     */
    WHATSAPP_CONTACT_PICKER(
        "com.whatsapp.contactpicker",
        "whatsapp"
    ),

    // EMAIL
    GMAIL(
        "com.google.android.gm",
        "gmail"
    ),
    OUTLOOK(
        "com.microsoft.office.outlook",
        "outlook"
    ),

    // MISC
    ADOBE_PDF(
        "com.adobe.reader.services.cpdf.arcreatepdfactivity",
        "pdf"
    ),
    /**
     * The lookup compares this string with ComponentName.packageName by exact, case-sensitive
     * equality, with no prefix matching; all four entries in this group report pdf.
     */
    MOBILE_PRINT(
        "com.sec.mobileprint.printservice.plugin.ui.documentrenderingactivity",
        "pdf"
    ),
    CANON_PRINT(
        "jp.co.canon.bsd.ad.pixmaprint.eulaactivity",
        "pdf"
    ),
    BROTHER_PRINT(
        "com.brother.mfc.brprint.v2.ui.webprint.intentactivity",
        "pdf"
    ),

    // EMAIL
    EMAIL(
        "com.android.email",
        "e-mail"
    ),
    /**
     * All mail clients in this group share the label e-mail, so the event key does not tell which
     * client was used.
     */
    TELEKOM_MAIL(
        "de.telekom.mail",
        "e-mail"
    ),
    GMX_MAIL(
        "de.gmx.mobile.android.mail",
        "e-mail"
    ),
    FAST_MAIL(
        "com.fastmail.app",
        "e-mail"
    ),
    MAILDROID(
        "com.maildroid",
        "e-mail"
    ),
    MAILDROID_PRO(
        "com.maildroid.pro",
        "e-mail"
    ),
    K9_MAIL(
        "com.fsck.k9",
        "e-mail"
    ),
    YAHOO_MAIL(
        "com.yahoo.mobile.client.android.mail",
        "e-mail"
    ),
    BLUE_MAIL(
        "me.bluemail.mail",
        "e-mail"
    ),
    SAMSUNG_MAIL(
        "com.samsung.android.email.provider",
        "e-mail"
    ),
    HTC_MAIL(
        "com.htc.android.mail",
        "e-mail"
    ),
    NINE_EMAIL(
        "com.ninefolders.hd3",
        "e-mail"
    ),
    AQUA_MAIL(
        "org.kman.AquaMail",
        "e-mail"
    ),
    FREENET_MAIL(
        "de.freenet.mail",
        "e-mail"
    ),
    WEB_MAIL(
        "de.web.mobile.android.mail",
        "e-mail"
    ),
    AOL_MAIL(
        "com.aol.mobile.aolapp",
        "e-mail"
    ),
    ANDROID_MAIL(
        "com.unitedinternet.portal.android.mail.compose.composeactivitycompose",
        "e-mail"
    ),
    BLACKBERRY_MAIL(
        "com.blackberry.emailviews.ui.compose.controllers.composeactivity",
        "e-mail"
    ),
    SONY_MAIL(
        "com.sonymobile.email.activity.messagecompose",
        "e-mail"
    ),
    FAIR_MAIL(
        "eu.faircode.email.activitycompose",
        "e-mail"
    ),

    // OPEN INTERNET
    BROWSER1(
        "com.android.browser",
        "open-browser"
    ),
    /**
     * Each browser entry reports open-browser; the key does not distinguish one browser from
     * another.
     */
    BROWSER2(
        "com.google.android.browser",
        "open-browser"
    ),
    DUCK_DUCK_GO(
        "com.duckduckgo.mobile.android",
        "open-browser"
    ),
    FIREFOX(
        "org.mozilla.firefox",
        "open-browser"
    ),
    FIREFOX_FENIX(
        "org.mozilla.fenix.intentreceiveractivity",
        "open-browser"
    ),
    FIREFOX_KLAR(
        "org.mozilla.klar",
        "open-browser"
    ),
    MOZILLA(
        "org.mozilla.focus.activity.intentreceiveractivity",
        "open-browser"
    ),
    SAMSUNG_INTERNET(
        "com.sec.android.app.sbrowser",
        "open-browser"
    ),
    CHROME(
        "com.android.chrome",
        "open-browser"
    ),
    OPERA(
        "com.opera.android.myflowsendactivity",
        "open-browser"
    ),
    PRIVACY_BROWSER(
        "com.stoutner.privacybrowser.activities.mainwebviewactivity",
        "open-browser"
    ),

    // SMS / MMS (MESSENGER)
    SMS_MMS(
        "com.android.messaging",
        "nachrichten"
    ),
    MESSAGES(
        "com.android.mms",
        "nachrichten"
    ),
    SAMSUNG_MESSAGES(
        "com.samsung.android.messaging",
        "nachrichten"
    ),
    GOOGLE_MESSAGES(
        "com.google.android.apps.messaging",
        "nachrichten"
    ),

    // NOTES
    KEEP(
        "com.google.android.keep",
        "notizen"
    ),
    ONENOTE(
        "com.microsoft.office.onenote",
        "notizen"
    ),
    EVERNOTE(
        "com.evernote",
        "notizen"
    ),
    COLORNOTE(
        "com.socialnmobile.dictapps.notepad.color.note",
        "notizen"
    ),
    SAMSUNG_NOTES(
        "com.samsung.android.app.notes",
        "notizen"
    ),
    SAMSUNG_REMINDER(
        "com.samsung.android.app.reminder",
        "notizen"
    ),
    SAMSUNG_MEMO(
        "com.samsung.android.app.memo",
        "notizen"
    ),
    TODOIST(
        "com.todoist.quickadditemastask",
        "notizen"
    ),

    // FACEBOOK MESSENGER
    FACEBOOK_MESSENGER(
        "com.facebook.orca",
        "messenger"
    ),
    FACEBOOK_MESSENGER_LITE(
        "com.facebook.mlite",
        "messenger"
    ),
    /**
     * Shares a publisher with the messenger entries above but reports its own label,
     * seitenmanager.
     */
    FACEBOOK_SITEMANAGER(
        "com.facebook.pages.app",
        "seitenmanager"
    ),

    // 3RD PARTY
    XING(
        "com.xing.android",
        "xing"
    ),
    LINKEDIN(
        "com.linkedin.android",
        "linkedin"
    ),
    SLACK(
        "com.Slack",
        "slack"
    ),
    TEAMS(
        "com.microsoft.teams",
        "teams"
    ),
    HANGOUTS(
        "com.google.android.talk",
        "hangouts"
    ),
    SKYPE(
        "com.skype.raider",
        "skype"
    ),
    VIBER(
        "com.viber.voip",
        "viber"
    ),
    WIRE(
        "com.wire",
        "wire"
    ),
    INSTAGRAM(
        "com.instagram.android",
        "instagram"
    ),
    TRELLO(
        "com.trello",
        "trello"
    ),
    DROPBOX(
        "com.dropbox.android",
        "dropbox"
    ),
    ONEDRIVE(
        "com.microsoft.skydrive",
        "onedrive"
    ),
    FEEDLY(
        "com.devhd.feedly",
        "feedly"
    ),
    FLIPBOARD(
        "flipboard.boxer.app",
        "flipboard"
    ),
    FLIPBOARD_NEWS(
        "flipboard.app",
        "flipboard"
    ),

    ANDROID_BEAM(
        "com.android.nfc",
        "android-beam"
    ),
    BLUETOOTH(
        "com.android.bluetooth",
        "bluetooth"
    ),
    SCREEN_READER(
        "com.hyperionics.avar.startupactivitysharealias",
        "screen-reader"
    ),
    /**
     * Matched exactly, so any chosen component in this package reports nearby.
     */
    NEARBY(
        "com.google.android.gms",
        "nearby"
    ),

    // Fallback when no known target matches
    UNKNOWN(
        "unkown",
        "unkown"
    );

    companion object {
        // Google Drive shares one package for clipboard and upload; the class name tells them apart.
        fun packageNameToTarget(componentName: ComponentName): ShareTarget {
            // Checked before the general scan because both Drive entries share this package; the
            // scan alone would always return GOOGLE_DRIVE_CLIPBOARD, since it is declared first.
            if (componentName.packageName == GOOGLE_DRIVE_CLIPBOARD.packageName) {
                // Case-sensitive substring test on the class name: a class name containing
                // clipboard gives GOOGLE_DRIVE_CLIPBOARD, while any other Drive class, including
                // one spelled with capital letters, gives GOOGLE_DRIVE_UPLOAD.
                return if (componentName.className.contains("clipboard")) {
                    GOOGLE_DRIVE_CLIPBOARD
                } else {
                    GOOGLE_DRIVE_UPLOAD
                }
            }
            // Linear scan over every entry on each call. For example, a component in com.whatsapp
            // yields WHATSAPP, and one in an unlisted package yields UNKNOWN, whose label the
            // receiver replaces with the class name.
            return values().firstOrNull { it.packageName == componentName.packageName } ?: UNKNOWN
        }
    }
}
