package domain

/** Gives the font size screen its sample article. */
class GetStaticContentUseCase(val repository: ItemRepository)
