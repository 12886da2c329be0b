package app.login2

/**
 * Provider interface for TokenFlow
 */
interface TokenFlowSource {
    /**
     * Return flow of LoginType
     */
    fun getSource(): MappedTokenFlow
}
