/*
 * Declares an abstract dialog base class with no members of its own.
 */
package de.fenvatec.oneapp.pay.ui

import androidx.fragment.app.DialogFragment

abstract class PurchaseStateDialogFragment : DialogFragment() {
}
