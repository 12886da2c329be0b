package author.factory

import app.login.AuthorComponent
import app.login.LoginStateController

interface AuthorComponentFactory {
    fun createComponent(controller: LoginStateController): AuthorComponent
}
