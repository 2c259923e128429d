/*
 * Shows one program's detail screen: a header with title, broadcasters, description and image, a
 * two-tab pager, a favorite chip, a share menu item and a no-network overlay. onViewCreated builds
 * the views first and then registers LiveData observers, which refill the header and tab states
 * whenever the view model emits. initViews picks the program source from the navigation arguments.
 * It is also the retry path from both the offline overlay and the error dialog, so it rebuilds the
 * menu, pager adapter and tab mediator on every call. A back press releases offline content before
 * normal back handling continues.
 */
package nl.obleria.npo.presentation.program.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.htmlToPlainText
import app.extensions.loadImageUrl
import app.extensions.observeOnce
import app.extensions.setHtmlText
import app.extensions.shareText
import app.extensions.toHtmlLineBreaks
import app.fullscreen.buildBroadcastDescription
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.Program
import nl.obleria.npo.presentation.R
import nl.obleria.npo.presentation.databinding.FragmentProgramDetailBinding
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.notification.NotificationViewModel
import nl.obleria.npo.presentation.util.ReadMoreTextView
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import programdetail.ProgramDetailFragmentArgs
import programdetail.ProgramPagerAdapter

class ProgramDetailFragment : ProgramDetailBaseFragment(R.layout.main_pager) {

    private val binding by viewBinding(FragmentProgramDetailBinding::bind)
    private val viewModel: ProgramDetailViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()
    private val navArgs by navArgs<ProgramDetailFragmentArgs>()
    /**
     * Kept so the next initViews call can detach the previous mediator before attaching a new one;
     * it stays null until the first initViews call.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupObservers so the tab layout, mediator and menu already exist when
        // observers start updating them.
        initViews()
        setupFavoriteButton()
        setupObservers()
        setupNetworkListener()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disables itself before re-dispatching, so the dispatcher skips this callback
                    // and reaches the next handler instead of calling it again.
                    isEnabled = false
                    viewModel.releaseOfflineContent()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        )
    }

    private fun setupFavoriteButton() {
        viewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite ->
            binding.toolbarSection.favoriteSection.favoriteChip.isChecked = isFavorite
        }
        binding.toolbarSection.favoriteSection.favoriteChip.setOnClickListener { onFavoriteClicked(it) }
    }

    private fun onFavoriteClicked(view: View) {
        viewModel.program.observeOnce(viewLifecycleOwner) { program ->
            onProgramReady(program)
        }
    }

    private fun onProgramReady(program: Program) {
        viewModel.toggleFavorite(program)
        notificationViewModel.askForNotificationsPermissionIfFirstTime(requireContext(), viewModel.createProgramInfo())
        // Tracks only when the value is exactly false; a null value skips tracking.
        if (viewModel.isFavorite.value == false) {
            viewModel.trackFavoriteClick()
        }
    }

    private fun setupNetworkListener() {
        binding.run {
            // Retry reruns initViews, which resolves the program again from the navigation
            // arguments.
            noNetworkView.setupErrorClickListeners(root) {
                initViews()
            }
            // The overlay is shown only for DISCONNECTED; every other state hides it.
            viewModel.connectivityLiveData.observe(viewLifecycleOwner) { state ->
                noNetworkView.root.isVisible = state == ConnectivityState.DISCONNECTED
            }
        }
    }

    private fun setupObservers() {
        val lifecycleOwner = viewLifecycleOwner
        viewModel.program.observe(lifecycleOwner) { program ->
            binding.run {
                bottomBar.subtitleText.text = program.name.orEmpty()
                // Replaced on each program emission, so sharing always uses the latest program's
                // name and url.
                bottomBar.toolbar.setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.more_filters -> {
                            shareText(
                                title = program.name.orEmpty(),
                                url = program.url
                            )
                            viewModel.trackShareClick()
                            // Returning true marks the click as handled; any other item id returns
                            // false and is left to other handlers.
                            true
                        }
                        else -> false
                    }
                }

                toolbarSection.titleView.text = program.name
                toolbarSection.subtitleTextView.text = viewModel.getBroadcasterNames()
                // The subtitle is hidden when the broadcaster names are an empty string.
                toolbarSection.subtitleTextView.isVisible = viewModel.getBroadcasterNames().isNotEmpty()
                toolbarSection.infoView.contentDescription = requireContext().buildBroadcastDescription(
                    program.name.orEmpty(),
                    program.coreBroadcasters
                )

                // The fallback text is set but stays hidden, because the view is hidden when the
                // description is null or blank, for example a description of only spaces.
                val description = program.description ?: getString(R.string.KP_DETAIL_no_description)
                description.htmlToPlainText().toHtmlLineBreaks().setHtmlText(
                    toolbarSection.readMoreTextview
                )
                toolbarSection.readMoreTextview.isVisible = !program.description.isNullOrBlank()
                toolbarSection.mainImage.loadImageUrl(viewModel.getPhotoUrl())

                viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageLoadEvent() }
            }
        }

        // Position 0 (info) follows hasBroadcasts, and position 1 (broadcasts) follows
        // hasBroadcastItems.
        viewModel.hasBroadcasts.observe(lifecycleOwner) { hasData ->
            updateTabState(binding.toolbarSection.tabLayout, 0, hasData)
        }

        viewModel.hasBroadcastItems.observe(lifecycleOwner) { hasData ->
            updateTabState(binding.toolbarSection.tabLayout, 1, hasData)
        }

        viewModel.canSwipe.observe(lifecycleOwner) { canSwipe  ->
            binding.viewPager.isUserInputEnabled = canSwipe
        }

        viewModel.dataState.observe(lifecycleOwner) { state ->
            if (state == DataState.ERROR && viewModel.isConnected) {
                Util.showErrorDialog(requireContext()) {
                    initViews()
                }
            }
        }
    }

    private fun updateTabState(tabLayout: TabLayout?, position: Int, hasData: Boolean) {
        // Tab views are the children of the TabLayout's first child (the tab strip)
        val tabView = (tabLayout?.getChildAt(0) as? ViewGroup)?.getChildAt(position)
        // A null layout, a missing strip or a missing child at that position leaves the tab
        // unchanged.
        if (tabView != null) {
            tabView.isEnabled = hasData
            // A disabled tab is dimmed to 40% opacity.
            tabView.alpha = if (hasData) 1.0f else 0.4f
        }
    }

    private fun initViews() {
        binding.run {
            bottomBar.run {
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.menu_detail)
                observeBottomNavMenu(toolbar)
                setupToolbar(toolbar, toolbarBackground)
            }

            // The old mediator is detached first so it stops syncing tabs to the pager before a
            // new adapter and mediator replace it.
            tabLayoutMediator?.detach()
            viewPager.adapter = ProgramPagerAdapter(this@ProgramDetailFragment)
            tabLayoutMediator = TabLayoutMediator(toolbarSection.tabLayout, viewPager) { tab, position ->
                configureTab(toolbarSection.tabLayout, tab, position)
            }.also { it.attach() }

            // Track expanded state
            toolbarSection.readMoreTextview.changeListener =
                object : ReadMoreTextView.StateChangeListener {
                    override fun onStateChanged(state: ReadMoreTextView.State) {
                        if (state == ReadMoreTextView.State.EXPANDED) {
                            viewModel.trackReadMoreClick()
                        }
                    }
                }
        }

        when {
            // The program argument takes precedence. With no program and a null or blank id, for
            // example "", the screen navigates up. Otherwise the program is loaded by id.
            navArgs.program != null -> viewModel.onProgramLoaded(navArgs.program!!)
            navArgs.programId.isNullOrBlank() -> findNavController().navigateUp()
            else -> viewModel.loadProgramById(navArgs.programId!!)
        }
    }

    private fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the info label and every other position gets the broadcasts label. Each
        // tab starts disabled until a hasBroadcasts or hasBroadcastItems emission enables it.
        tab.setText(if (position == 0) R.string.KP_DETAIL_label_info else R.string.KP_DETAIL_label_broadcasts)
        (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(position)?.isEnabled = false
    }
}
