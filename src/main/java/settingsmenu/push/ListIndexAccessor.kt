package settingsmenu.push

import pushsettings.ChannelUiState

class ListIndexAccessor(
    val items: List<ChannelUiState>
) : (Int) -> Any? {

    // Items get no specific content type
    override fun invoke(index: Int): Any? {
        // An index out of range throws here. Every valid index gets a null content type.
        items[index]
        return null
    }

}
