package nl.obleria.npo.presentation.messenger.gallery

import activities.ActivityInjector
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.ViewGroup
import app.ui.binding.SearchBarBinding
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as RetainedBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint as RetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import messenger.MessengerSender
import nl.obleria.npo.data.repository.MessengerBackend
import nl.obleria.npo.data.repository.MessengerBackend.Companion.awaitUntil
import nl.obleria.npo.domain.model.MessageState
import nl.obleria.npo.domain.model.MessengerAuthenticationState
import nl.obleria.npo.domain.model.PhotoBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.servers.Chat

@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryActivityTest.App::class)
class GalleryActivityTest {
    private val backend = MessengerBackend()

    @After
    fun stop() = backend.close()

    @Test
    fun aPickedPhotoIsTurnedAndSentWithItsCaptionAsAPhotoMessage() {
        val guid = backend.register()
        val repository = backend.messenger
        repository.startSocket()
        awaitUntil { repository.getAuthenticationState().value == MessengerAuthenticationState.Authenticated }
        (RuntimeEnvironment.getApplication() as App).sender = MessengerSender(repository)
        val picked = File(backend.context.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val screen = Robolectric.buildActivity(
            GalleryActivity::class.java,
            Intent().putExtra("key_bitmap_uri", Uri.fromFile(picked).toString())
        ).setup().get()
        val binding = SearchBarBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.guideline.performClick()
        binding.searchField.setText("Mijn foto")
        binding.clearButton.performClick()

        assertTrue(screen.isFinishing)
        awaitUntil { repository.getMessageList().value.firstOrNull()?.status == MessageState.SENT }
        val photo = repository.getMessageList().value.first().body as PhotoBody
        assertEquals("Mijn foto", photo.text)
        assertTrue(photo.photo.original.startsWith(backend.servers.baseUrl() + "/messenger/media/"))
        val stored = OkHttpClient().newCall(Request.Builder().url(photo.photo.original).build()).execute()
        assertEquals("image/jpeg", stored.header("Content-Type"))
        val sent = stored.body!!.bytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(300 to 400, sent.width to sent.height)
        assertEquals("photo", backend.servers.chat().messages(Chat.receiveChannel(guid)).last()["type"])
        assertFalse(backend.context.cacheDir.listFiles()!!.any { it.name.startsWith("image_cache") })
    }

    /**
     * The application as Hilt's activity base sees it: its component hands the gallery screen the
     * messenger's photo sender, the one member that the screen injects.
     */
    class App : Application(), GeneratedComponentManager<Any> {
        lateinit var sender: MessengerSender

        override fun generatedComponent(): Any = object : RetainedBuilderEntryPoint, GeneratedComponent {
            override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
                override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
                override fun build(): ActivityRetainedComponent = Retained()
            }
        }

        inner class Retained : GeneratedComponent, ActivityRetainedComponent, RetainedLifecycleEntryPoint, ActivityComponentBuilderEntryPoint {
            private val lifecycle = RetainedLifecycleImpl()
            override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
            override fun activityComponentBuilder() = object : ActivityComponentBuilder {
                override fun activity(activity: Activity) = this
                override fun build(): ActivityComponent = Screens()
            }
        }

        inner class Screens : GeneratedComponent, ActivityComponent, ActivityInjector {
            override fun injectGalleryActivity(galleryActivity: GalleryActivity) {
                galleryActivity.sendPhotoMessageToMessenger = sender
            }
        }
    }
}
