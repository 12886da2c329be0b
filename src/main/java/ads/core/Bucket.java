/*
 * An immutable named range with two bounds, a percentage and a count, with value-based equality,
 * hashing and a readable string form.
 */
package ads.core;

import java.util.Arrays;

public final class Bucket {

    public final String name;
    public final double maxBound;
    public final double minBound;
    public final double percent;
    public final int count;

    public Bucket(String name, double minBound, double maxBound, double percent, int count) {
        this.count = count;
        this.maxBound = maxBound;
        this.minBound = minBound;
        this.percent = percent;
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        // Bounds are compared with ==, so a NaN bound never matches and 0.0 equals -0.0. percent
        // uses Double.compare, which treats NaN as equal to itself and 0.0 as different from -0.0.
        if (!(object instanceof Bucket)) {
            return false;
        }
        Bucket other = (Bucket) object;
        return n5.ObjectUtils.equal(this.name, other.name)
                && this.maxBound == other.maxBound
                && this.minBound == other.minBound
                && this.count == other.count
                && Double.compare(this.percent, other.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, with count autoboxed.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), this.count});
    }

    @Override
    public final String toString() {
        n5.ObjectUtils.ToStringHelper helper = new n5.ObjectUtils.ToStringHelper(this);
        // helper.add takes the value first and the label second.
        helper.add(this.name, "name");
        helper.add(this.minBound, "minBound");
        helper.add(this.maxBound, "maxBound");
        helper.add(this.percent, "percent");
        helper.add(this.count, "count");
        return helper.toString();
    }
}
