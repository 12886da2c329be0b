package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The names that the article's section rows (recommendations header, tag chips) give the tenant's tokens.

val TenantColors.divider: Color get() = separator3
val TenantColors.sectionTitle: Color get() = title1
val TenantColors.tagBackground: Color get() = background0
val TenantColors.tagBorder: Color get() = separator1
val TenantColors.tagText: Color get() = topicLink1

val TenantTypography.sectionTitle: TextStyle get() = title1
val TenantTypography.tagLabel: TextStyle get() = label1
