package app.modules

import auth.state.LoginErrorDialogHandler
import org.koin.core.module.Module

/** The login errors that the main screen shows as dialogs. */
object LoginErrorDialogDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<LoginErrorDialogHandler>(definition = ContextDefinition)
    }
}
