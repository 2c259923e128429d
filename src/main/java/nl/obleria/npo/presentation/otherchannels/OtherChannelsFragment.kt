/*
 * Shows a grid of the other channels and, when one is tapped, either opens that channel's
 * installed app or opens its store link, then records the switch for analytics. The view model
 * supplies the channel list and forwards the tracking calls, and this fragment handles layout and
 * the launching of other apps. onViewCreated builds the views first and then sends the page view.
 */
package nl.obleria.npo.presentation.otherchannels

import app.list.adapters.ChannelAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import decoration.GridSpacingItemDecoration
import app.extensions.isPackageInstalled
import extensions.isTabletLayout
import logging.Logger
import nl.obleria.npo.presentation.databinding.FragmentOtherChannelsBinding
import nl.obleria.npo.presentation.util.viewBinding
import resources.DimenIds
import resources.LayoutIds
import app.resources.StringIds

@AndroidEntryPoint
class OtherChannelsFragment : BaseFragment(LayoutIds.fragmentOtherChannels) {
    private val binding by viewBinding(FragmentOtherChannelsBinding::bind)

    private val viewModel by viewModels<OtherChannelsViewModel>()

    /**
     * Created on first use in setupViews. The click handler chooses a branch by checking whether
     * channel.packageName is installed on this device.
     */
    private val channelAdapter by lazy {
        ChannelAdapter { channel ->
            if (requireContext().isPackageInstalled(channel.packageName)) {
                launchInstalledApp(channel.packageName)
            } else {
                openWebLink(channel.playStoreLink)
            }

            // Runs after either branch, even when the launch failed and was only logged. So a
            // switch from the current slug to channel.slug is always tracked once per tap.
            viewModel.switchChannel(viewModel.currentChannelSlug, channel.slug)
        }
    }

    private fun setupTracking() {
        // The page view is sent for the first view only, not when the view is recreated.
        viewControllerRecreationState.runIfNotRecreated { viewModel.trackPageView() }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupTracking()
    }

    private fun setupViews() {
        binding.run {
            footer.title.setText(StringIds.otherChannelsTitle)
            observeBottomNavMenu(footer.toolbar)
            setupToolbar(footer.toolbar, footer.toolbarBackground)

            titleText.text = getString(StringIds.otherChannelsHeader)

            // The same spanCount goes to the layout manager and to the spacing decoration, so the
            // gaps line up with the columns: 4 on tablet layouts and 3 otherwise.
            val spanCount = if (requireContext().isTabletLayout()) 4 else 3
            list.layoutManager = GridLayoutManager(context, spanCount)
            list.addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount,
                    list.resources.getDimensionPixelSize(DimenIds.gridSpacing),
                ),
            )

            list.adapter = channelAdapter
            // The view model computes the list once, so the same list is submitted again each time
            // the view is recreated.
            channelAdapter.submitList(viewModel.channels)
        }
    }

    private fun launchInstalledApp(packageName: String) {
        val packageManager = requireContext().packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // in that case nothing is started.
        if (intent != null) {
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    private fun openWebLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // startActivity throws ActivityNotFoundException when no app can handle the URI. The
        // exception is caught and logged at debug level.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }
}
