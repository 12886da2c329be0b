/*
 * Declares a store for string entries by key, a set of numeric and boolean settings, a signals
 * object and a JSON config. The behavior of each method is left to implementations.
 */
package ads.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.s60;

import org.json.JSONObject;

public interface PreferenceStore {
    void clear();

    @Nullable
    String getStringValue(@NonNull String key);

    int getCount();

    int getLevel();

    int getState();

    long getCounter();

    long getDuration();

    long getTimestamp();

    boolean isReady();

    s60 getSignals();

    /**
     * Both key and value are annotated non-null.
     */
    void putString(@NonNull String key, @NonNull String value);

    /**
     * Takes the same key and value as putString plus a boolean flag.
     */
    void putStringWithFlag(String key, String value, boolean flag);

    void setActive(boolean active);

    void setCount(int count);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setExpiry(long expiry);

    void setFlag(boolean flag);

    void setLevel(int level);

    void setPriority(int priority);

    void setState(int state);

    void setTimestamp(long timestamp);

    JSONObject getJsonConfig();
}
