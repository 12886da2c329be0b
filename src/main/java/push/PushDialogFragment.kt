package push

import ui.fragment.BaseDialogFragment

/** The push opt-in dialog, as the homepage and the onboarding show it (made by the fragment factory). */
abstract class PushDialogFragment : BaseDialogFragment()
