/*
 * Empty abstract Fragment subclass that adds no state or behavior of its own.
 */
package page.fragment

import androidx.fragment.app.Fragment

abstract class BasePageFragment : Fragment()
