package news.di

import androidx.fragment.app.FragmentFactory
import com.google.android.gms.internal.ads.ra0

/**
 * Registers one FragmentFactory definition with no qualifier, scoped as Singleton.
 */
public object FragmentModule {
    public val module: on.a_2 = ra0.b {
        val fragmentFactory = ca.a_2.a(
            ln.a_2(rn.a_2.c, FragmentFactory::class, null, { dn.a_2(null) }, ln.c.Singleton),
            this
        )
        // singletons of a module created at start are kept for eager creation
        if (a) {
            c.add(fragmentFactory)
        }
    }
}
