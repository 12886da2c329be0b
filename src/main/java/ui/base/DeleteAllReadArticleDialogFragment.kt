package ui.base

/**
 * The dialog that asks before all read articles are deleted; the app's fragment factory builds its implementation.
 */
abstract class DeleteAllReadArticleDialogFragment : BaseDialogFragment()
