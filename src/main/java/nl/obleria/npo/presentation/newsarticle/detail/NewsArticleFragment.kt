/*
 * Shows one news article inside a WebView, taking the article from the navigation arguments or
 * loading it by id through NewsArticleViewModel. onViewCreated starts the load, then sets up the
 * toolbar menu, the observers, the WebView and back handling. When the newsArticle LiveData emits,
 * its URL is loaded with the view model's headers. Link taps that are not redirects, and downloads
 * that are not data URLs, go to an external app. The WebView's margin follows the mini player's
 * visibility, and its pause, resume and destroy calls follow the fragment and the view binding.
 */
package nl.obleria.npo.presentation.newsarticle.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.browser.DownloadNotifier
import app.extensions.loadUrlWithHeaders
import app.extensions.shareUrlFromFragment
import javax.inject.Inject
import logging.Logger
import app.news.NewsArticleFragmentArgs
import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.presentation.databinding.FragmentNewsArticleBinding
import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.player.PlayerViewModel
import nl.obleria.npo.presentation.util.Util
import nl.obleria.npo.presentation.util.viewBinding
import app.resources.DimenResIds
import resources.LayoutIds
import resources.MenuIds
import app.resources.StringIds
import app.resources.ViewIds

class NewsArticleFragment : ItemModels(LayoutIds.fragment_news_article), DownloadListener {

    /**
     * Destroying the WebView is tied to clearing the binding, so it is torn down together with the
     * view rather than in a separate onDestroyView.
     */
    private val binding by viewBinding(
        bind = FragmentNewsArticleBinding::bind,
        clearUiAction = { destroyWebView() }
    )

    @Inject
    lateinit var browserManager: DownloadNotifier

    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val newsArticleViewModel: NewsArticleViewModel by viewModels()

    /**
     * Carries either a full article or an id; loadArticle prefers the article and falls back to
     * the id.
     */
    val navArgs by navArgs<NewsArticleFragmentArgs>()

    // Visible when the player sheet's state is unset or 4 (collapsed) and a player item is present.
    private val miniPlayerControlsVisible: LiveData<Boolean> by lazy {
        // switchMap subscribes again to the player item each time the sheet state changes, so the
        // value updates when either source changes; for example, state collapsed with no item
        // gives false.
        playerViewModel.showMiniPlayerControlsSource.switchMap { state ->
            playerViewModel.currentPlayerItemLive.map { item ->
                listOf(
                    (state == null || state == BottomSheetBehavior.STATE_COLLAPSED),
                    (item != null)
                ).all { value -> value }
            }
        }
    }

    private fun destroyWebView() {
        binding.webview.destroy()
    }

    private fun setupBackNavigation() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack()
                    } else {
                        // Disabling the callback before dispatching again stops onBackPressed from
                        // reaching this same callback in a loop, so the next handler (normally
                        // popping the fragment) runs instead.
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        )
    }

    private fun openLink(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            // Any failure, such as no app able to handle the URI, is logged and shown as a toast
            // instead of crashing.
            Logger.logError(e, "Link could not be opened.")
            Toast.makeText(context, StringIds.link_open_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupToolbarMenu() {
        // Clearing first keeps the items from being duplicated when the view is created again.
        binding.errorState.toolbar.menu.clear()
        binding.errorState.toolbar.inflateMenu(MenuIds.menu_news_article)
        binding.errorState.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.action_share -> {
                    val newsArticleUrl = newsArticleViewModel.getNewsArticleUrl()
                    // Sharing is skipped without a URL, but the click still counts as handled; a
                    // missing title becomes an empty string.
                    if (newsArticleUrl != null) {
                        val newsArticleTitle = newsArticleViewModel.getNewsArticleTitle()
                        shareUrlFromFragment(newsArticleTitle ?: "", newsArticleUrl)
                    }
                    true
                }
                ViewIds.action_open_in_browser -> {
                    newsArticleViewModel.getNewsArticleUrl()?.let { openLink(Uri.parse(it)) }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private fun setupObservers() {
        this.miniPlayerControlsVisible.observe(viewLifecycleOwner) { visible ->
            val padding = (if (visible) requireContext().resources.getDimension(DimenResIds.margin_with_mini_player)
            else requireContext().resources.getDimension(DimenResIds.margin_default))
            binding.webview.setMargins(padding)
        }

        newsArticleViewModel.newsArticle.observe(viewLifecycleOwner) { newsArticle ->
            binding.errorState.toolbarTitle.text = newsArticleViewModel.getNewsArticleTitle()
            binding.webview.loadUrlWithHeaders(
                newsArticle.appUrl ?: newsArticle.url ?: "",
                newsArticleViewModel.headers
            )
            // Page tracking runs only on the first creation, not when the view is recreated.
            viewControllerRecreationState.runIfNotRecreated {
                newsArticleViewModel.trackPage()
            }
        }
        newsArticleViewModel.dataState.observe(viewLifecycleOwner) { state ->
            binding.loader.visibility =
                if (state == DataState.LOADING) View.VISIBLE else View.GONE
            // The error dialog appears only while connected; its retry calls loadArticle again,
            // which also repeats the toolbar setup.
            if (state == DataState.ERROR) {
                if (newsArticleViewModel.isConnected) {
                    Util.showErrorDialog(requireContext()) {
                        loadArticle()
                    }
                }
            }
        }
    }

    private fun loadArticle() {
        observeBottomNavMenu(binding.errorState.toolbar)
        setupToolbar(binding.errorState.toolbar, binding.errorState.toolbarBackground)
        // A blank or null id with no article leaves the screen by navigating up.
        if (navArgs.newsArticle != null) {
            newsArticleViewModel.setNewsArticle(navArgs.newsArticle!!)
        } else {
            if (navArgs.id.isNullOrBlank()) {
                findNavController().navigateUp()
            } else {
                newsArticleViewModel.loadNewsArticleById(navArgs.id!!)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(view: WebView) = with(view) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Runs on every page start, redirects included.
                newsArticleViewModel.setLoadResult(true)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Redirects load inside the WebView, while any other navigation opens externally
                // and the WebView stays on the current page; with no request or URL, the WebView
                // handles the load itself.
                return request?.url?.let {
                    if (!request.isRedirect) {
                        openLink(it)
                        true
                    } else {
                        false
                    }
                } ?: false
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // The page's own title replaces the title set from the view model when the article
                // emitted.
                binding.errorState.toolbarTitle.text = title
            }
        }

        setDownloadListener(this@NewsArticleFragment)
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        // pauseTimers affects every WebView in the process; onResume undoes both calls in reverse
        // order.
        binding.webview.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.resumeTimers()
        binding.webview.onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        loadArticle()
        setupToolbarMenu()
        setupObservers()
        // Setting this after the observers is safe, because LiveData delivers only once the view
        // lifecycle is started, so the client is in place before the first URL loads.
        configureWebView(binding.webview)
        setupBackNavigation()
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Data URLs are stored locally, everything else is opened externally.
        if (url.toString().startsWith(BROWSER_PREFIX_DATA_URL)) {
            // Data URLs carry their content inline, so they are handed to browserManager to save
            // rather than opened.
            browserManager.saveDataUrl(url.toString())
        } else {
            openLink(Uri.parse(url))
        }
    }

    companion object {
        /**
         * Matched as a prefix of the download URL in onDownloadStart.
         */
        private const val BROWSER_PREFIX_DATA_URL = "data:"
    }
}
