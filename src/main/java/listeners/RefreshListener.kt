package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.ui.SearchScreenFragment

/** Pull to refresh on the search screen: asks again for the term searched, without cache. */
class RefreshListener(private val fragment: SearchScreenFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.viewModel.refresh()
}
