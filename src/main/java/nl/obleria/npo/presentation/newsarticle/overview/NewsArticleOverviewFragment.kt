/*
 * Shows a paged grid of news articles: redirect-type articles open in a browser, and all others
 * open the article screen through navigation. onViewCreated builds the grid and a load-state
 * listener, then the observers and connectivity handling. The view model supplies paging data and
 * reload. The adapter's load states drive the loader, the empty-list text, the refresh control and
 * the error dialog. The lazily built adapter lives as long as the fragment, so its listener is
 * kept in a field and detached by clearAdapter when the binding's teardown lambda runs.
 */
package nl.obleria.npo.presentation.newsarticle.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.isConfigFlagTwo
import app.fullscreen.LoadingIndicatorAdapter
import app.fullscreen.hasError
import app.news2.NewsArticleAdapter
import app.resources.IntegerIds
import app.resources.LayoutIds
import app.resources.StringIds
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.presentation.browser.BrowserActivity
import nl.obleria.npo.presentation.databinding.FragmentNewsBinding
import nl.obleria.npo.presentation.extension.navigateSafely
import nl.obleria.npo.presentation.extension.setupErrorClickListeners
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding

class NewsArticleOverviewFragment : BaseFragment(LayoutIds.fragment_news) {

    /**
     * clearAdapter is handed to viewBinding as its lambda, so the load-state listener and the
     * list's adapter are dropped with the binding.
     */
    private val binding by viewBinding(FragmentNewsBinding::bind) { clearAdapter() }
    private val viewModel: NewsArticleOverviewViewModel by viewModels()
    private val newsAdapter: NewsArticleAdapter by lazy {
        NewsArticleAdapter(requireContext().isConfigFlagTwo) {
            // Redirect articles prefer appUrl and fall back to url, so a tap does nothing when
            // both are null; other types navigate with the article and its id.
            if (it.type == "redirectArticle") {
                val url = it.appUrl ?: it.url
                url?.let { target -> BrowserActivity.open(requireContext(), it.title, target, true, true) }
            } else {
                findNavController().navigateSafely(
                    NewsArticleOverviewFragmentDirections.actionArticle(it, it.id),
                )
            }
        }
    }

    /**
     * Holds the exact lambda instance, because removeLoadStateListener needs the same reference
     * that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    private fun clearAdapter() {
        loadStateListener?.let { newsAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        binding.list.adapter = null
    }

    private fun setupAdapter() {
        // Uses the tablet column resource only when isConfigFlagTwo is true.
        val columns = if (requireContext().isConfigFlagTwo) IntegerIds.news_grid_columns_tablet else IntegerIds.news_grid_columns
        val layoutManager = GridLayoutManager(context, resources.getInteger(columns))

        binding.list.run {
            // The footer adapter shows a loading indicator below the list while later pages load.
            adapter = newsAdapter.withLoadStateFooter(LoadingIndicatorAdapter())
            this.layoutManager = layoutManager
        }

        // The loader shows during refresh only while the no-network view is hidden, and
        // pull-to-refresh is off while loading or in error. For example, a finished refresh with 0
        // items and no error shows the empty text and enables refresh.
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            val hasError = loadStates.hasError()
            val isLoading = loadStates.refresh is LoadState.Loading

            binding.loader.isVisible =
                isLoading && !binding.noNetworkView.root.isVisible
                binding.refreshLayout.isEnabled = !isLoading && !hasError

            binding.noItemsFoundText.isVisible = !isLoading && newsAdapter.itemCount == 0 && !hasError

            if (hasError && viewModel.isConnectedNow()) {
                Util.showErrorDialog(requireContext()) { viewModel.reload() }
            }
        }
        loadStateListener = listener
        newsAdapter.addLoadStateListener(listener)
    }

    private fun setupNetworkListener() {
        binding.noNetworkView.setupErrorClickListeners(binding.root) { viewModel.reload() }
        viewModel.connectivityState.observe(viewLifecycleOwner) {
            val isConnected = it == ConnectivityState.CONNECTED
            binding.noNetworkView.root.isGone = isConnected
            // Both this observer and the load-state listener set isEnabled, so whichever runs last
            // decides.
            binding.refreshLayout.isEnabled = isConnected
            // Reconnecting while the list is empty reloads at once, so content comes back without
            // a tap.
            if (isConnected && newsAdapter.itemCount == 0) viewModel.reload()
        }
    }

    private fun setupObservers() {
        viewModel.newsArticles.observe(viewLifecycleOwner) {
            newsAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = true
            // The empty PagingData clears the grid before reload, and the spinner is reset at
            // once, so the loader view shows progress instead.
            newsAdapter.submitData(viewLifecycleOwner.lifecycle, PagingData.empty())
            viewModel.reload()
            binding.refreshLayout.isRefreshing = false
        }
    }

    private fun setupTracking() {
        // The page view is tracked only on a fresh creation, not when the view controller is
        // recreated.
        viewControllerRecreationState.runIfNotRecreated {
            viewModel.trackPageView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // setupAdapter runs before setupObservers, so the list has its adapter and listener before
        // the first data arrives.
        setupAdapter()
        setupObservers()
        setupTracking()
        setupNetworkListener()
    }

    private fun setupToolbar() {
        binding.footer.title.setText(StringIds.news)
        observeBottomNavMenu(binding.footer.toolbar)
        setupToolbar(binding.footer.toolbar, binding.footer.toolbarBackground)
        binding.footer.title.setOnClickListener {
            // Tapping the title jumps back to the top of the list
            binding.list.scrollToPosition(0)
        }
    }
}
