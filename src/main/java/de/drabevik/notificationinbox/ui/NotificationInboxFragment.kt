/*
 * Abstract fragment base class with no members of its own.
 */
package de.drabevik.notificationinbox.ui

import androidx.fragment.app.Fragment

public abstract class NotificationInboxFragment : Fragment()
