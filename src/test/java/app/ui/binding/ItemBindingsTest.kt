package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import nl.obleria.npo.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The list items: each binding inflates its own layout and finds every view it looks up there, with the
 * root class it casts to (bind throws NullPointerException or ClassCastException otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class ItemBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    private fun inflate(type: Class<out ViewBinding>): ViewBinding =
        type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(context), parent, false) as ViewBinding

    @Test
    fun everyItemBindingInflatesItsOwnLayout() {
        val items = listOf(
            ArticleItemBinding::class.java, AvatarItemBinding::class.java, ButtonGuidelineBinding::class.java,
            ButtonItemBinding::class.java, CardActionBinding::class.java, CardItemBinding::class.java,
            CardItemBinding2::class.java, CardItemBinding3::class.java, CardItemBinding4::class.java,
            CardItemBinding5::class.java, CardItemBinding6::class.java, CardItemBinding7::class.java,
            CardSummaryBinding::class.java, CardTextBinding::class.java, ComposeContainerBinding::class.java,
            ContactItemBinding::class.java, GuidelineCardBinding::class.java, GuidelineImageBinding::class.java,
            ImageCaptionBinding::class.java, ImageCardBinding::class.java, ImageItemBinding::class.java,
            ImageTextItemBinding::class.java, InfoRowBinding::class.java, ItemButtonCardBinding::class.java,
            ItemCardBinding::class.java, ItemPlayerBinding::class.java, ItemRowBinding::class.java,
            ItemSliderBinding::class.java, LinearTextBinding::class.java, LoadingItemBinding::class.java,
            LottieSplashBinding::class.java, PlayerControlsBinding::class.java, PosterCardBinding::class.java,
            ProfileCardBinding::class.java, ProfileHeaderBinding::class.java, ProfileHeaderBinding2::class.java,
            ProfileItemBinding::class.java, ProgramCardBinding::class.java, ProgressCardBinding::class.java,
            ProgressItemBinding::class.java, PromoCardBinding::class.java, PromoItemBinding::class.java,
            ShapeableGuidelineBinding::class.java, SingleButtonBinding::class.java, SingleTextBinding::class.java,
            SliderBinding::class.java, StatsRowBinding::class.java, TextItemBinding::class.java,
            ThumbnailItemBinding::class.java, VideoPlayerBinding::class.java,
        )
        for (type in items) {
            val binding = inflate(type)
            // inflated unattached: the parent only lends its layout params
            assertNull(type.simpleName, binding.root.parent)
        }
    }
}
