/*
 * Declares an abstract fragment base class with no members of its own.
 */
package de.fenvatec.oneapp.settingsmenu.ui

import androidx.fragment.app.Fragment

abstract class PushNotificationsFragment : Fragment() {
}
