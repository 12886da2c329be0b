package config

import app.config.impl.HomeStateHolder
import news.repository.ArticleRepository
import org.koin.core.module.Module

/** The config module that the rest of the app asks for the app config's parts. */
object ConfigModuleDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ArticleRepository> { HomeStateHolder(get(), get()) }
    }
}
