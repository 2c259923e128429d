/*
 * Concrete application class; @HiltAndroidApp makes Hilt generate the app's dependency container.
 */
package nl.obleria.npo

import app.base.HiltApplicationBase
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class NpoApplication : HiltApplicationBase()
