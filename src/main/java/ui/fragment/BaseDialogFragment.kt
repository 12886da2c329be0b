package ui.fragment

import androidx.fragment.app.DialogFragment

/**
 * Base class for dialog fragments.
 */
abstract class BaseDialogFragment : DialogFragment()
