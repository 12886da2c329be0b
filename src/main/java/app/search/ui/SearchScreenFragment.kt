/*
 * Builds the search screen by wiring a view-bound layout to the flows of SearchViewModel, which is
 * obtained through Koin. Text typed into the search field is trimmed and written to
 * viewModel.searchTerm, while collected flows drive the refresh layout, keyboard focus, the error
 * view, the empty-state switcher and the suggestion list. updateClearIcon keeps the field's
 * drawables and the end icon in step with whether the text is empty. Every observer is registered
 * in onViewCreated.
 */
package app.search.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import databinding.FragmentSearchBinding
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder
import de.fenvatec.oneapp.oneapp.search.ui.SearchFragment
import app.ui.extensions.collectInFragment
import listeners.RefreshListener
import app.model.EmptyStateModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchScreenFragment : SearchFragment(), BindingHolder<FragmentSearchBinding> {
	override val binding by viewBinding(FragmentSearchBinding::inflate)
	val viewModel: SearchViewModel by viewModel()

	// Views are set up in onViewCreated, nothing to do here.
	override fun releaseBinding(binding: FragmentSearchBinding) {}

	/**
	 * With empty text only the leading search drawable is set; otherwise a cancel drawable is
	 * added on the end side, and the layout's end icon is shown only while text is present.
	 */
	fun updateClearIcon() = requireBinding().run {
		if (searchEditText.text.isNullOrEmpty()) {
			searchEditText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_search,
				0,
				0,
				0
			)
		} else {
			searchEditText.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.ic_search,
				0,
				R.drawable.mtrl_ic_cancel,
				0
			)
		}
		textInputLayout.isEndIconVisible = !searchEditText.text.isNullOrEmpty()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = requireBinding().root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val navController = findNavController()

		requireBinding().run {
			toolbar.setupWithNavController(navController)

			// The hint is a formatted string that takes viewModel.configKey as its argument.
			val hint = getString(R.string.search_hint, viewModel.configKey)
			searchEditText.hint = hint

			swipeRefreshLayout.setOnRefreshListener(
				RefreshListener(this@SearchScreenFragment)
			)

			collectInFragment(viewModel.noResults) {
				swipeRefreshLayout.isRefreshing = it
			}

			collectInFragment(viewModel.isRefreshing) {
				swipeRefreshLayout.isEnabled = !it
			}

			// Called once before the text watcher is attached, so the icons already match any text
			// present when the view is created.
			updateClearIcon()

			textInputLayout.setEndIconOnClickListener(
				ClearClickListener(this, this@SearchScreenFragment)
			)

			val imm = ContextCompat.getSystemService(
				searchEditText.context, InputMethodManager::class.java
			)

			// The same isRefreshing flow is collected a second time: true focuses the field and
			// asks for the soft keyboard, false clears focus and hides it. When no
			// InputMethodManager is found, imm is null and only the focus changes.
			collectInFragment(viewModel.isRefreshing) {
				if (it) {
					searchEditText.requestFocus()
					imm?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
				} else {
					searchEditText.clearFocus()
					imm?.hideSoftInputFromWindow(
						searchEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
					)
				}
			}

			// setText with EDITABLE fires the text watcher below, so dismissal text also reaches
			// searchTerm.
			collectInFragment(viewModel.dismissals) {
				searchEditText.setText(
					it, TextView.BufferType.EDITABLE
				)
			}

			searchEditText.onFocusChangeListener = FocusChangeListener(
				this@SearchScreenFragment
			)

			searchEditText.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int,
				) {
				}

				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int,
				) {
					updateClearIcon()
					// A null sequence becomes an empty string, and surrounding spaces are dropped,
					// so "  cat " is stored as "cat".
					viewModel.searchTerm.value = s?.toString().orEmpty().trim()
				}

				override fun afterTextChanged(s: Editable?) {}
			})

			searchEditText.setOnEditorActionListener(
				EditorActionListener(this@SearchScreenFragment)
			)

			val errorView = this.errorView
			// A non-null mode value is shown as an error; null hides the error view.
			collectInFragment(viewModel.mode) {
				if (it != null) {
					errorView.showError(it)
				} else {
					errorView.hide()
				}
			}

			collectInFragment(viewModel.lastSearches) {
				// None yields no model, so the empty-state view keeps its last rendering.
				val emptyState = when (it) {
					SearchViewModel.EmptyReason.None -> null
					SearchViewModel.EmptyReason.NoSearchHistory -> EmptyStateModel(
						R.drawable.ic_search,
						getString(R.string.last_search_empty_title),
						getString(R.string.last_search_empty_description)
					)

					SearchViewModel.EmptyReason.NoResults -> EmptyStateModel(
						R.drawable.ic_search,
						getString(R.string.no_search_results_title),
						getString(R.string.no_search_results_description)
					)
				}
				emptyState?.let { emptyStateView.render(it) }
				val layout = if (it != SearchViewModel.EmptyReason.None) {
					emptyStateView
				} else {
					swipeRefreshLayout
				}
				// showNext runs only when the shown child differs from the target, so repeated
				// emissions of the same reason don't flip the switcher. For example, NoResults
				// while swipeRefreshLayout is shown switches once, and a second NoResults does
				// nothing.
				if (viewSwitcher.currentView != layout) {
					viewSwitcher.showNext()
				}
			}
			// Adapter callbacks are bound directly to view-model functions, and the adapter is
			// built before the suggestions collector that feeds it with submitList.
			val adapter = SearchListAdapter(
				onStartSearchClicked = viewModel::startSearch,
				onLastSearchClicked = viewModel::repeatLastSearch,
				onIntroAction = viewModel::getDocType,
			)

			collectInFragment(viewModel.suggestions) {
				adapter.submitList(it)
			}

			recyclerView.run {
				layoutManager = LinearLayoutManager(context)
				this.adapter = adapter
			}
		}
	}
}
