package targets

/**
 * Marker of everything the app can navigate to (screens, tabs, links, intents).
 */
interface IntentTarget
