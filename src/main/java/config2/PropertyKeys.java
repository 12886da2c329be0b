/*
 * Maps b_2 property constants to the string keys used for them. Each listed constant has a fixed
 * key, and several keys differ from the constant's name, for example HOST_NAME gives
 * "TBBaseHostOverride". Any other constant is reported through d_2.b, with its name filled into a
 * message, and yields an empty key.
 */
package config2;

import com.taboola.android.utils.b_2;
import com.taboola.android.utils.d_2;

public final class PropertyKeys {
    public static String getPropertyKey(b_2 property) {
        String format;
        switch (property) {
            case AUTO_COLLAPSE_ON_ERROR:
                return "autoCollapseOnError";
            case DETAILED_ERROR_CODES:
                return "detailedErrorCodes";
            case VISIBLE_CHECK_HIDDEN_WIDGET:
                return "visibleCheckHiddenWidget";
            case KEEP_VIEW_ID:
                return "keepViewId";
            case ENABLE_STORIES:
                return "enableStories";
            case ALLOW_AUDIENCE_EXCHANGE_CLICK_OVERRIDE:
                return "allowAudienceExchangeClickOverride";
            case DISABLE_WIDGET_HEIGHT_LIMITATION:
                return "disableWidgetHeightLimitation";
            case FEATURE_FORCE_CLICK_ON_APP:
                return "shouldOpenClickOnPackage";
            case OVERRIDE_IMAGE_LOAD:
                return "overrideImageLoad";
            case ALLOW_FILE_ACCESS:
                return "allowFileAccess";
            case ENABLE_OMSDK:
                return "omsdk";
            case SHOW_HOME_PAGE_DEBUG_UI:
                return "showHomePageDebugUI";
            case DISABLE_ANR_HANDLER:
                return "disableAnrHandler";
            case DISABLE_LOCATION_COLLECTION:
                return "stopFunctionalityCL";
            case HOST_NAME:
                return "TBBaseHostOverride";
            default:
                // Unlisted constants fall through to here instead of returning, so they reach the
                // report below.
                format = "Property %s not recognized.";
                break;
        }
        // The caller receives "" rather than an exception, so an empty key must be handled
        // wherever the result is used.
        d_2.b("e", String.format(format, new Object[]{property.name()}));
        return "";
    }
}
