package navigation.routes

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** Instantiates the fragment class [T] through this factory (with the class's own loader when [classLoader] is null). */
inline fun <reified T : Fragment> FragmentFactory.instantiate(classLoader: ClassLoader?): T =
    instantiate(classLoader ?: T::class.java.classLoader!!, T::class.java.name) as T
