package ads;

import androidx.annotation.NonNull;

public abstract class StringCallback {

    /**
     * params is declared non-null, so implementers need not check it.
     */
    public abstract void deliver(@NonNull String params);

}
