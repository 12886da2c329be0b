/*
 * Holds one nullable recommendation item that the home page cache stores.
 */
package homepage;

import androidx.annotation.Nullable;

import com.taboola.android.tblnative.TBLRecommendationItem;

public final class HomePageItem {
    @Nullable
    public TBLRecommendationItem recommendation;
}
