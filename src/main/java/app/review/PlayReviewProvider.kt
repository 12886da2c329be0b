package app.review

import activity.ActivityProvider
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The store's review through Play's in-app review: [requestReview] asks Play for a review flow ahead, [openReview]
 * launches it over the started activity. Where Play has given none (no Play Store on the device, or it refused),
 * the store's page of the app is opened, where the review is written.
 */
class PlayReviewProvider(
    context: Context,
    private val activityProvider: ActivityProvider,
) : ReviewProvider {

    /**
     * Play's review flow and the store page both need a started activity, taken from
     * activityProvider when the review opens.
     */
    private val reviewManager = ReviewManagerFactory.create(context)
    private var reviewInfo: ReviewInfo? = null

    override fun requestReview() {
        // The result lands asynchronously, so an openReview before it completes opens the store
        // page.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            reviewInfo = if (task.isSuccessful) task.result else null
        }
    }

    override fun openReview() {
        // With no started activity nothing opens, and a kept review flow stays for the next call.
        val activity = activityProvider.getActivity() ?: return
        val info = reviewInfo
        if (info != null) {
            // Cleared before launching, so a second openReview opens the store page unless
            // requestReview has run again.
            reviewInfo = null
            reviewManager.launchReviewFlow(activity, info)
        } else {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                )
            } catch (e: ActivityNotFoundException) {
                // No store app on the device handles the link; nothing is opened.
            }
        }
    }
}
