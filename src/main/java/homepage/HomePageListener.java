/*
 * Adds a status-change callback carrying a home page status to the config callbacks.
 */
package homepage;

import com.taboola.android.homepage.HOME_PAGE_STATUS;

import callback.ConfigListener;

public interface HomePageListener extends ConfigListener {
    void onStatusChanged(@HOME_PAGE_STATUS int status);
}
