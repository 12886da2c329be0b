// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType {
    GDPR,
    CCPA,
}
