/*
 * Empty common base for dialog fragments that adds no behaviour.
 */
package ui.base

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {}
