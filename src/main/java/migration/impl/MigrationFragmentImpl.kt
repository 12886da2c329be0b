package migration.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import bm.e1_2
import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment

internal class MigrationFragmentImpl : MigrationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                val ownerProducer = FragmentProvider(this@MigrationFragmentImpl)
                val viewModelProducer = ViewModelProducer(ownerProducer, scope = e1_2.f(this@MigrationFragmentImpl))
                val storeProducer = ViewModelStoreProducer(ownerProducer)
                val viewModel = createViewModelLazy(MigrationViewModel::class, storeProducer, viewModelProducer).value
                MigrationScreen(viewModel = viewModel)
            }
        }
    }
}
