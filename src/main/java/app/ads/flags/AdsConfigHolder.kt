/*
 * Holds one untyped value whose meaning depends on which constructor or setter filled it, and each
 * method casts that value to the type it needs. A non-null cast that fails or a `!!` on null
 * throws, so each method only works on a holder built for its role. One role is a delegated
 * property backed by getValue and setValue. Another is a composite over an array of q_2 elements
 * that merges their a and e results and forwards c, d and g to them. The remaining roles are a map
 * of mg2 providers, a string handed to gr0, and a Context used once to initialize the shared flag
 * store.
 */
package app.ads.flags

import adsclient.AdsRuntime
import android.content.Context
import android.content.pm.PackageManager
import android.os.StrictMode
import com.google.android.exoplayer2.source.q_2
import com.google.android.gms.internal.ads.gr0
import com.google.android.gms.internal.ads.mg2
import com.google.android.gms.internal.ads.mp
import com.google.android.gms.internal.ads.op
import com.google.android.gms.internal.ads.tq0
import com.google.android.gms.internal.ads.tr
import com.google.android.gms.internal.ads.yu1
import kotlin.reflect.KProperty
import org.json.JSONException
import org.json.JSONObject
import packageinfo.PackageInfoLoader
import playservices.AdsInitState

open class AdsConfigHolder(initialValue: Any?): PropertyAccessor<Any?, Any>, q_2, yu1, tq0 {
    var value: Any? = null

    constructor(): this(initialValue = null)

    init {
        this.value = initialValue
    }

    /**
     * Sizes the map so expectedSize entries fit under the default 0.75 load factor without a
     * resize: 2 gives capacity 3, 12 gives 12 / 0.75 + 1 = 17, and values of 2^30 or more are
     * capped at Int.MAX_VALUE.
     */
    constructor(expectedSize: Int): this(initialValue = LinkedHashMap<Any, Any>(
        if (expectedSize < 3) expectedSize + 1
        else if (expectedSize < 1073741824) ((expectedSize / 0.75f) + 1.0f).toInt()
        else Int.MAX_VALUE)
    )

    /**
     * Returns the smallest a() result across the elements, skipping Long.MIN_VALUE. Long.MIN_VALUE
     * is returned when every element reports it or the array is empty, so results of 5, MIN_VALUE
     * and 3 give 3.
     */
    override fun a(): Long {
        val loaders = (value!!) as Array<q_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val position = loader.a()
            if (position != Long.MIN_VALUE) {
                minPosition = minOf(minPosition, position)
            }
        }
        return if (minPosition == Long.MAX_VALUE) Long.MIN_VALUE else minPosition
    }

    override fun b_5(target: Any?) {
        val text = value as String?
        (target as gr0).O(text)
    }

    /**
     * True as soon as any element's c() is true; an empty array gives false.
     */
    override fun c(): Boolean {
        val loaders = (value!!) as Array<q_2>
        for (loader in loaders) {
            if (loader.c()) return true
        }
        return false
    }

    /**
     * Repeats rounds until a() reports Long.MIN_VALUE or a round in which no element returns true.
     * In each round d(position) is called on elements whose a() equals the current minimum, or is
     * a real value at or below position. With position 10 and elements reporting 4 and 12, only
     * the first is called. The result is true if any round made progress.
     */
    override fun d(position: Long): Boolean {
        var madeProgress = false
        while (true) {
            val nextPosition = a()
            if (nextPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = (value!!) as Array<q_2>
            var progressThisRound = false
            for (loader in loaders) {
                val loaderPosition = loader.a()
                if (loaderPosition == nextPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= position)) {
                    progressThisRound = progressThisRound or loader.d(position)
                }
            }
            madeProgress = madeProgress or progressThisRound
            if (!progressThisRound) {
                return madeProgress
            }
        }
    }

    /**
     * Uses the same minimum rule as a(), but over each element's e(), with Long.MIN_VALUE meaning
     * no element reported a value.
     */
    override fun e(): Long {
        val loaders = (value!!) as Array<q_2>
        var minPosition = Long.MAX_VALUE
        for (loader in loaders) {
            val bufferedPosition = loader.e()
            if (bufferedPosition != Long.MIN_VALUE) {
                minPosition = minOf(minPosition, bufferedPosition)
            }
        }
        return if (minPosition == Long.MAX_VALUE) Long.MIN_VALUE else minPosition
    }

    override fun g(position: Long) {
        val loaders = (value!!) as Array<q_2>
        for (loader in loaders) {
            loader.g(position)
        }
    }

    /**
     * Reading the delegated property before setValue, or before a non-null constructor argument,
     * throws with the property name.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return value
            ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    /**
     * Requires the map created by the Int constructor. A null key or provider throws before
     * anything is stored, and a repeated key replaces the earlier provider.
     */
    fun addProvider(key: Any?, provider: mg2?) {
        val providers = value as LinkedHashMap<Any, mg2>?
        if (key == null) {
            throw NullPointerException("key")
        }
        if (provider == null) {
            throw NullPointerException("provider")
        }
        providers!!.put(key, provider)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any) {
        this.value = value
    }

    /**
     * Uses double-checked locking on flagStore.c, so concurrent callers wait on flagStore.a and
     * later callers skip the work. c is set only after the whole block succeeds, so an exception
     * escaping the inner try leaves c false and lets a later call retry.
     */
    override fun zza_4(): Any? {
        var context = (value!!) as android.content.Context
        val ops = op.a
        val runtime = AdsRuntime.instance
        val flagStore = runtime.flagStore
        if (!flagStore.c) {
            synchronized(flagStore.a) {
                if (!flagStore.c) {
                    if (!flagStore.d) {
                        flagStore.d = true
                    }
                    // Keeps the application context when one exists, so the store does not hold a
                    // shorter-lived context.
                    flagStore.y = context.applicationContext ?: context

                    try {
                        // If the package lookup fails, x keeps its previous value and
                        // initialization continues.
                        flagStore.x = PackageInfoLoader.forContext(flagStore.y).getApplicationInfo(128, flagStore.y.packageName).metaData
                    } catch (_: PackageManager.NameNotFoundException) {
                        // ignore
                    } catch (_: NullPointerException) {
                        // ignore
                    }

                    try {
                        val initFlag = AdsInitState.flag
                        val ctx = try {
                            context.createPackageContext("com.google.android.gms", 3)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                        // Falls back to the application context, then to the given context, when
                        // the package context cannot be created.
                        var context2 = ctx ?: context.applicationContext ?: context
                        val flagSource = runtime.flagSource
                        val prefs = context2.getSharedPreferences( "google_ads_flags", 0)
                        flagStore.t = prefs
                        // Registering the store as the listener lets later edits to these
                        // preferences reach it.
                        prefs?.registerOnSharedPreferenceChangeListener(flagStore)

                        val optVal = mp(flagStore)
                        tr.a.set(optVal)
                        if (prefs != null) {
                            try {
                                // Disk access is permitted only around the read, and the thread's
                                // previous StrictMode policy is restored in finally even if the
                                // read throws.
                                val old = StrictMode.getThreadPolicy()
                                val raw = try {
                                    StrictMode.setThreadPolicy(
                                        StrictMode.ThreadPolicy.Builder(old).permitDiskReads().permitDiskWrites().build()
                                    )
                                    prefs.getString("flag_configuration", "{}")
                                } finally {
                                    StrictMode.setThreadPolicy(old)
                                }
                                flagStore.I = JSONObject(raw)
                            } catch (ignore: JSONException) {

                            }
                        }
                        flagStore.c = true
                    } finally {
                        flagStore.d = false
                        flagStore.b.open()
                    }
                }
            }
        }
        // Always returns null; the work is done through side effects on the flag store.
        return null
    }
}
