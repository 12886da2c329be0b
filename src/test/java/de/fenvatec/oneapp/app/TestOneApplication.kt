package de.fenvatec.oneapp.app

import com.google.firebase.FirebaseApp

/**
 * The app as Robolectric starts it (Robolectric picks a Test-prefixed application class by name). On a phone Firebase's own
 * content provider (FirebaseInitProvider, in the manifest) sets FirebaseApp up before the application starts; Robolectric
 * doesn't run it, so this does the provider's one call first.
 */
open class TestOneApplication : OneApplication() {
    override fun onCreate() {
        // Runs before super.onCreate, so FirebaseApp is set up before any of the application's own
        // start-up.
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
