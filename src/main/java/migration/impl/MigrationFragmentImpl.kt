/*
 * Builds the migration UI as a Compose view. On composition it passes this fragment as the owner
 * to a store producer and to a Koin-backed factory producer, gets MigrationViewModel through them
 * and renders MigrationScreen with it.
 */
package migration.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.createViewModelLazy
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment

@OptIn(KoinInternalApi::class)
internal class MigrationFragmentImpl : MigrationFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent {
                val ownerProducer = FragmentProvider(this@MigrationFragmentImpl)
                // getKoinScope is marked internal Koin API, which is why the class carries the
                // opt-in.
                val viewModelProducer = ViewModelProducer(ownerProducer, scope = this@MigrationFragmentImpl.getKoinScope())
                val storeProducer = ViewModelStoreProducer(ownerProducer)
                // Reading value creates the lazy at once. The fragment's ViewModelStore keeps the
                // instance, so recompositions get the same view model, not a new one.
                val viewModel = createViewModelLazy(MigrationViewModel::class, storeProducer, factoryProducer = viewModelProducer).value
                MigrationScreen(viewModel = viewModel)
            }
        }
    }
}
