package nl.obleria.npo

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.BottomNavBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherAndMainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The launcher opens SplashActivity in the app theme, which sets every colour the code reads with getThemeColor. */
    @Test
    fun launcherActivityRunsInTheAppThemeWithItsColours() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val activity = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        assertEquals("nl.obleria.npo.presentation.SplashActivity", activity.name)
        assertEquals(R.style.AppTheme, activity.themeResource)

        val theme = app.resources.newTheme().apply { applyStyle(activity.themeResource, true) }
        val attrs = intArrayOf(
            R.attr.activeColor, R.attr.balloonColor, R.attr.cardBackground, R.attr.cardColor, R.attr.colorCard,
            R.attr.colorHeaderBackground, R.attr.colorPlaying, R.attr.configFlagInactiveColor,
            R.attr.counterTimeColor, R.attr.defaultCardColor, R.attr.defaultTint, R.attr.default_background,
            R.attr.default_row_background_color, R.attr.drag_background, R.attr.dragged_row_background_color,
            R.attr.f, R.attr.flagTint, R.attr.g, R.attr.highlightColor, R.attr.iconColor, R.attr.idleTrackColor,
            R.attr.inactiveColor, R.attr.itemBackgroundColor, R.attr.liveCard, R.attr.liveText, R.attr.neutralColor,
            R.attr.notificationColor, R.attr.playerControlColor, R.attr.playingBackgroundColor,
            R.attr.playingCardColor, R.attr.playingItemBackground, R.attr.playingStatusColor,
            R.attr.playingTrackColor, R.attr.progressTrackColor, R.attr.progressTrackColorPlaying,
            R.attr.queueItemBackground, R.attr.queueItemDraggingBackground, R.attr.recordIconColor,
            R.attr.secondaryText, R.attr.secondaryTextColor, R.attr.selectedStroke, R.attr.selectedTextColor,
            R.attr.slideToCancelColor, R.attr.statusColor, R.attr.tooltipBackgroundColor, R.attr.tooltipTextColor,
            R.attr.unselectedTextColor,
        )
        val values = theme.obtainStyledAttributes(attrs)
        for (i in attrs.indices) {
            assertNotEquals(app.resources.getResourceEntryName(attrs[i]), 0, values.getColor(i, 0))
        }
        values.recycle()
    }

    /** MainActivity's layout: the nav host the code finds by id, and the bottom navigation with its tabs. */
    @Test
    fun mainScreenHoldsTheNavHostAndTheBottomNavigation() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val binding = BottomNavBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)
        assertNotNull(host as NavHostFragment)
        assertNotNull(binding.bottomNav.menu.findItem(R.id.home))
    }
}
