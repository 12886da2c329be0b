/*
 * A native page that keeps home page units keyed by name and page names keyed by number, plus an
 * optional home page cache. clear releases all of them. It drops the cache reference, clears each
 * unit's native unit, and detaches listeners from the cached recommendation items. It then removes
 * those items from the cache and empties both maps.
 */
package homepage;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.homepage.TBLHomePageUnit;
import com.taboola.android.tblnative.TBLNativePage;
import com.taboola.android.tblnative.TBLNativeUnit;
import com.taboola.android.tblnative.TBLRecommendationItem;

import config2.ConfigManager;

import debug.DebugKeeper;

import monitor.MonitorHelper;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HomePageNativePage extends TBLNativePage {

    public HomePageCache mCache;

    public final HashMap<Integer, String> pageNames;
    public final HashMap<String, TBLHomePageUnit> units;

    public HomePageNativePage(TBLNetworkManager networkManager, ConfigManager configManager, MonitorHelper monitorHelper, TBLAdvertisingIdInfo advertisingIdInfo, TBLPublisherInfo publisherInfo, DebugKeeper debugKeeper) {
        super(networkManager, configManager, monitorHelper, publisherInfo, advertisingIdInfo, debugKeeper);
        new ConcurrentHashMap<>();
        this.pageNames = new HashMap();
        this.units = new HashMap();
        new Object() {};
        throw null;
    }

    @Override
    public void clear() {
        if (this.mCache != null) {
            this.mCache.weakRefs.remove(null);
            this.mCache = null;
        }
        for (Map.Entry<String, TBLHomePageUnit> entry : this.units.entrySet()) {
            TBLHomePageUnit homePageUnit = (TBLHomePageUnit) entry.getValue();
            TBLNativeUnit tBLNativeUnit = homePageUnit.b;
            if (tBLNativeUnit != null) {
                tBLNativeUnit.clear();
                homePageUnit.b = null;
            }
            // The items are collected first so each recommendation can have its listener detached
            // and be nulled before the items are removed.
            ArrayList cachedItems = homePageUnit.a.getCachedItems(homePageUnit);
            Iterator it = cachedItems.iterator();
            while (it.hasNext()) {
                HomePageItem homePageItem = (HomePageItem) it.next();
                TBLRecommendationItem tBLRecommendationItem = homePageItem.recommendation;
                if (tBLRecommendationItem != null) {
                    tBLRecommendationItem.setTBLNativeListener(null);
                    homePageItem.recommendation = null;
                }
            }
            homePageUnit.a.removeFromCache(null, cachedItems);
            homePageUnit.a = null;
        }
        // The maps are emptied only after the loop, because clearing a HashMap while iterating
        // over its entries would make the iteration fail.
        this.pageNames.clear();
        this.units.clear();
        throw null;
    }
}
