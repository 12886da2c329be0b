package androidx.room;

import java.util.ArrayList;
import java.util.List;

/** Passes a query and its bind arguments to the database's query callback. */
public final class p_2 implements Runnable {
    public final QueryInterceptorDatabase a;
    public final String b;
    public final List c;

    /**
     * The field holds the same list, so changes to bindArgs before run() are seen by n.
     */
    public p_2(QueryInterceptorDatabase database, String query, ArrayList bindArgs) {
        this.a = database;
        this.b = query;
        this.c = bindArgs;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QueryInterceptorDatabase.n(this.a, this.b, this.c);
    }
}
