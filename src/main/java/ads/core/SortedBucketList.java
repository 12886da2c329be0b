/*
 * Parallel lists of names and two bound values, kept aligned and ordered by insertSorted. The
 * adapter constructor instead stores the adapter in minBounds and its c() text in maxBounds, and
 * it fills names with an ms wrapper for each image the adapter lists. Only the no-argument form
 * holds lists that insertSorted's casts accept.
 */
package ads.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.js;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.o70;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SortedBucketList {

    public final Object minBounds;
    public final ArrayList names = new ArrayList();
    public final Serializable maxBounds;

    public SortedBucketList(fs adapter) {
        // The text stays empty when c() throws RemoteException, which is logged.
        String text = "";
        this.minBounds = adapter;
        try {
            text = adapter.c();
        } catch (RemoteException e) {
            o70.e("", e);
        }
        this.maxBounds = text;
        try {
            ls image;
            // Elements that are not a non-null IBinder are skipped. A RemoteException from zzh()
            // ends the loop and is logged, and images already added are kept.
            for (Object obj : adapter.zzh()) {
                if (obj instanceof IBinder) {
                    IBinder iBinder = (IBinder) obj;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        // Uses the local implementation when the binder provides one, and wraps
                        // the binder in a js proxy otherwise.
                        image = queryLocalInterface instanceof ls ? (ls) queryLocalInterface : new js(iBinder);
                    } else {
                        image = null;
                    }
                } else {
                    image = null;
                }
                if (image != null) {
                    this.names.add(new ms(image));
                }
            }
        } catch (RemoteException e2) {
            o70.e("", e2);
        }
    }

    // Keeps entries ordered by the first bound, then by the second one.
    public final void insertSorted(String name, double maxBound, double minBound) {
        int i = 0;
        while (i < this.names.size()) {
            double maxBound2 = ((Double) ((List) this.maxBounds).get(i)).doubleValue();
            double minBound2 = ((Double) ((List) this.minBounds).get(i)).doubleValue();
            // Example: with first bounds [1, 3] and a new value 2, the loop stops at i = 1 and
            // inserts there. A full tie on both bounds goes after the existing equal entries.
            if (maxBound < maxBound2 || (maxBound2 == maxBound && minBound < minBound2)) {
                break;
            }
            i++;
        }
        // All three lists are inserted at the same index so entries stay aligned. names sets the
        // loop limit, so the bound lists must be at least as long.
        this.names.add(i, name);
        ((List) this.maxBounds).add(i, Double.valueOf(maxBound));
        ((List) this.minBounds).add(i, Double.valueOf(minBound));
    }

    public SortedBucketList() {
        this.minBounds = new ArrayList();
        this.maxBounds = new ArrayList();
    }
}
