package nl.obleria.npo.presentation.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentPlayerProgramInfoBinding
import databinding.BottomSheetMessengerReactionsBinding
import databinding.FragmentPlayerQueueBinding
import databinding.IDetailPageBinding
import nl.obleria.npo.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The screens and sheets: each binding inflates its layout and binds the included layouts through their
 * own binding classes.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    private fun inflate(type: Class<out ViewBinding>): ViewBinding =
        type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(context), parent, false) as ViewBinding

    @Test
    fun everyScreenBindingInflatesItsLayoutWithItsIncludes() {
        val screens = listOf(
            BottomSheetClassicalPerformanceInfoBinding::class.java, BottomSheetDownloadInfoBinding::class.java,
            BottomSheetEpisodeInfoBinding::class.java, BottomSheetInAppReviewBinding::class.java,
            BottomSheetMessagingAddOptionsBinding::class.java, BottomSheetMessagingProfileBinding::class.java,
            BottomSheetMessengerHouseRulesBinding::class.java, BottomSheetMessengerReactionsBinding::class.java,
            BottomSheetTelroRoBinding::class.java, ClassicalConcertsFilterFragmentBinding::class.java,
            FragmentChartBinding::class.java, FragmentDownloadListBinding::class.java, FragmentFavoriteListBinding::class.java,
            FragmentGuideBinding::class.java, FragmentHomeBinding::class.java, FragmentMoreBinding::class.java,
            FragmentMoreOptionsBinding::class.java, FragmentNewsArticleBinding::class.java, FragmentNewsBinding::class.java,
            FragmentOtherChannelsBinding::class.java, FragmentPlayedTracksBinding::class.java,
            FragmentPlayerProgramInfoBinding::class.java, FragmentPlayerQueueBinding::class.java,
            FragmentPlayerSpeedSelectorBinding::class.java, FragmentQueueBinding::class.java, FragmentSearchBinding::class.java,
            FragmentSettingsBinding::class.java, FragmentSettingsOptionsBinding::class.java, FragmentSleeptimerBinding::class.java,
            FragmentSleeptimerBottomsheetBinding::class.java, IDetailPageBinding::class.java,
            PlayerControlFragmentBinding::class.java, PlayerControlSheetFragmentBinding::class.java,
            PodcastCategoriesFilterFragmentBinding::class.java, ThemeChannelsFragmentBinding::class.java,
        )
        for (type in screens) assertNotNull(type.simpleName, inflate(type).root)

        val home = inflate(FragmentHomeBinding::class.java) as FragmentHomeBinding
        assertNotNull(home.content.concertsSection.seeAllButton)
        assertNotNull(home.nowPlaying.listenLiveButton)
    }
}
