package de.fenvatec.oneapp.core.shared.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Base class for dialogs shown while waiting.
 */
abstract class WaitingDialog : DialogFragment()
