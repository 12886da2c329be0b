/*
 * Declares factories that build a PolymorphicRegistry for a type. One builds it from a scope class
 * and an article type. The others build it from a Class and a configure function, with or without
 * primary and secondary lists.
 */
package app.ui.inflate

import app.json2.PolymorphicRegistry
import kotlin.reflect.KClass
import news.article.type.ArticleType
import q8.c0_2

interface MoshiAdapterRegistry {

    fun <T : Any> createForScope(
        scope: KClass<T>,
        articleType: ArticleType
    ): PolymorphicRegistry<T>

    fun <T : Any> createAdapter(
        type: Class<T>,
        primary: List<*>,
        secondary: List<*>,
        configure: (Any?) -> Any?
    ): PolymorphicRegistry<T>

    fun <T : Any> createSimpleAdapter(
        type: Class<T>,
        configure: (Any?) -> Any?
    ): PolymorphicRegistry<T>

    fun setCallback(builder: c0_2.a_2)
}
