/*
 * Gives screens a shared base that passes the layout to the Fragment constructor and sets up the
 * toolbar and back navigation. setupToolbar pushes the toolbar below the system bars by setting
 * its top margin from the window insets. observeBottomNavMenu watches the main activity's
 * navigationHistory and shows a back arrow whenever the current destination is not a
 * bottom-navigation item. It uses viewLifecycleOwner, so it must be called while the fragment's
 * view exists. onCreate creates the recreation-state helper, so that helper can only be read after
 * onCreate has run.
 */
package nl.obleria.npo.presentation.base

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import app.resources.StringIds
import app.resources.ViewIds
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import drawables.NavigationIcons
import nl.obleria.npo.presentation.MainActivity
import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.util.TopCropImageView
import nl.obleria.npo.presentation.util.ViewControllerRecreationStateHelper

abstract class BaseFragment(
    @LayoutRes private val layoutResId: Int
) : Fragment(layoutResId) {

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var viewControllerRecreationState: ViewControllerRecreationStateHelper
    /**
     * The menu is looked up on first access, and that result, null included, is kept for the rest
     * of the fragment's life. It is null when the host is not a MainActivity.
     */
    private val bottomNavMenu by lazy {
        (activity as? MainActivity)?.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)?.menu
    }

    /**
     * Sets only the top margin, to the system bars' top inset, and returns the insets as received
     * so they stay available to other views.
     */
    private fun applyToolbarInsets(
        toolbar: MaterialToolbar,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        toolbar.setMargins(
            top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top.toFloat()
        )
        return insets
    }

    private fun setupNavigationIcon(
        menu: Menu,
        toolbar: MaterialToolbar,
        fragment: BaseFragment,
        pair: Pair<*, NavDestination?>
    ) {
        // Destinations that are part of the bottom navigation get no back button
        val navMenuItem = menu.findItem(pair.second?.id ?: return)
        // Destinations found in the bottom menu keep the toolbar as it is. A null destination has
        // already returned in the line above.
        if (navMenuItem != null) return
        toolbar.apply {
            setNavigationIcon(NavigationIcons.backArrow)
            navigationContentDescription = fragment.getString(StringIds.back)

            // The listener captures the fragment it was given, so a click acts on that fragment's
            // activity.
            setNavigationOnClickListener {
                onNavigationClick(fragment, it)
            }
        }
    }

    private fun onNavigationClick(
        fragment: BaseFragment,
        view: View
    ) {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    fun isMenuItemMissing(itemId: Int): Boolean {
        // This is also true when there is no bottom menu at all, for example when the host is not
        // a MainActivity.
        return bottomNavMenu?.findItem(itemId) == null
    }

    fun setupToolbar(
        toolbar: MaterialToolbar,
        background: TopCropImageView
    ) {
        // The listener runs each time insets are dispatched to the toolbar, so the margin follows
        // changes such as rotation.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            applyToolbarInsets(toolbar, v, insets)
        }
        // MATRIX makes the ImageView draw its image with its image matrix instead of one of the
        // built-in scalings.
        background.scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Does nothing outside a MainActivity. The first value of each history pair is ignored.
     */
    open fun observeBottomNavMenu(toolbar: MaterialToolbar) {
        (activity as? MainActivity)?.let { mainActivity ->
            val bottomNav = mainActivity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
            val menu: Menu = bottomNav.menu
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed
            // and is added again on the next call.
            mainActivity.navigationHistory.observe(viewLifecycleOwner) { pair ->
                setupNavigationIcon(menu, toolbar, this, pair)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewControllerRecreationState = ViewControllerRecreationStateHelper(this)
    }
}
