/*
 * Copies a SortedBucketList's names and max and min bounds into fixed arrays, with a zeroed count
 * per bucket and a position cursor starting at zero.
 */
package ads.core;

import java.util.List;

public final class BucketSnapshot {

    public final String[] names;
    public final double[] maxBounds;
    public final double[] minBounds;
    public final int[] counts;
    public int position;

    public BucketSnapshot(SortedBucketList bucketList) {
        Object boundsList = bucketList.maxBounds;

        double[] dArr;
        // Sized from the max-bound list, so index i lines up across names, bounds and counts.
        String[] strArr = new String[((List) boundsList).size()];
        this.names = (String[]) bucketList.names.toArray(strArr);
        List list = (List) boundsList;
        dArr = new double[list.size()];
        for (int i = 0; i < dArr.length; i++) {
            // Unboxing throws NullPointerException if a bound is null.
            dArr[i] = ((Double) list.get(i)).doubleValue();
        }
        this.maxBounds = dArr;
        List list2 = (List) bucketList.minBounds;
        dArr = new double[list2.size()];
        for (int i = 0; i < dArr.length; i++) {
            dArr[i] = ((Double) list2.get(i)).doubleValue();
        }
        this.minBounds = dArr;
        // Java zero-fills new int arrays.
        this.counts = new int[strArr.length];
        this.position = 0;
    }
}
