package darkmode

import ui.fragment.BaseDialogFragment

/** The dark mode dialog as the settings screen asks the fragment factory for it. */
abstract class DarkModeFragment : BaseDialogFragment()
