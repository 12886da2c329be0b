/*
 * Abstract DialogFragment base with no members of its own; subclasses supply everything.
 */
package ui.dialog

import androidx.fragment.app.DialogFragment

abstract class ComposeAlertDialogFragment : DialogFragment()
