/*
 * Allocates an LRU cache of home page items once the config manager reports ready and the resolved
 * status allows work, and reads entries from it or removes them. The cache stays null until then.
 * While it is null, removal and lookup only log, and lookup returns an empty list. Keys are built
 * by cacheKey from a unit name and a page type.
 */
package homepage;

import android.util.LruCache;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.xz0;
import com.taboola.android.Taboola;
import com.taboola.android.homepage.TBLHomePageUnit;
import com.taboola.android.utils.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class HomePageCache  {
    @Nullable
    public LruCache<String, HomePageItem> lruCache;
    public final HashSet<WeakReference<Object>> weakRefs = new HashSet();

    private static final String CLASS_NAME = "d";
    public static final int defaultSize = 0;

    public final HomePageConfigManager config;


    public HomePageCache(HomePageConfigManager config) {
        this.config = config;

        // The listener goes through addListener, so if the config is already ready, onReady runs
        // at once inside this constructor.
        config.addListener(new HomePageListener() {
            @Override
            public void onStatusChanged(int status) {
            }

            @Override
            public void onReady() {
                d_2.a(CLASS_NAME, "Config manager is ready, we can retrieve config from cache.");
                // Removing itself inside notifyReady's loop is allowed because listeners is a
                // ConcurrentLinkedQueue, whose iterators tolerate concurrent changes. After
                // removal this callback gets no further events.
                config.listeners.remove(this);
                int resolvedStatus = config.resolveStatus();
                // Work is allowed only when the kill switch is off and the status is positive. A
                // status of 0 (kept by resolveStatus) or -1 (unresolved) skips allocation.
                boolean allowWork = !Taboola.getTaboolaImpl().isKillSwitchEnabled(null) && resolvedStatus > 0;
                if (allowWork) {
                    xz0.c_3 = 0.05f;
                    // The cache size comes from xz0.a() after its c_3 field is set to 0.05.
                    int cacheSize = xz0.a();
                    lruCache = new LruCache<>(cacheSize);
                } else {
                    d_2.a(CLASS_NAME, "HomePage isn't allowed to work, no cache allocation is performed");
                }
            }

            @Override
            public void onError(String error) {
                config.listeners.remove(this);
            }
        });
    }

    /**
     * Joins the name and the page type with an underscore, e.g. cacheKey(0, "feed") gives
     * "feed_0". A null unitName throws from concat.
     */
    public static String cacheKey(int pageType, String unitName) {
        unitName = unitName.concat("_");
        return unitName.concat(String.valueOf(pageType));
    }

    public void removeFromCache(String unitName, ArrayList<HomePageItem> items) {
        Iterator<HomePageItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            HomePageItem item = iterator.next();
            // Every pass builds the same key from unitName and page type 0, so the list only sets
            // how many times that one key is removed. Removing an absent key does nothing.
            String cacheKey = cacheKey(0, unitName);
            LruCache<String, HomePageItem> cache = this.lruCache;
            if (cache != null) {
                cache.remove(cacheKey);
            } else {
                d_2.a(CLASS_NAME, "Unable to remove HomePageItems cache is null");
            }
        }
    }

    public ArrayList<HomePageItem> getCachedItems(TBLHomePageUnit unit) {
        ArrayList arrayList = new ArrayList();
        LruCache<String, HomePageItem> cache = this.lruCache;
        if (cache != null) {
            // Iterates a snapshot copy, so the cache's own map is not walked while entries may
            // change.
            for (Map.Entry<String, HomePageItem> next : cache.snapshot().entrySet()) {
                if (((String) next.getKey()).startsWith(null)) {
                    arrayList.add(next.getValue());
                }
            }
        } else {
            d_2.a(CLASS_NAME, "Unable to retrieve HomePageItems cache is null");
        }
        return arrayList;
    }

}
