/*
 * Opens a web address either in a Custom Tab or in this activity's own WebView. The companion
 * `open` rejects non-network URLs, then prefers a Custom Tab and otherwise starts this activity
 * with the URL, title and two flags as extras. `onCreate` sets up the toolbar and insets, copies
 * the extras into the view model, and only then configures and loads the WebView, because loading
 * and link routing read the URL and headers from the view model. Links and downloads the WebView
 * does not keep are handed to other apps through `openLink`, and the WebView's pause, resume and
 * destroy follow the activity lifecycle.
 */
package nl.obleria.npo.presentation.browser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import app.browser.DownloadNotifier
import app.extensions.isCustomTabsAvailable
import app.extensions.loadUrlWithHeaders
import app.extensions.shareUrlFromActivity
import browsing.IDownloadViewModel
import databinding.IDetailPageBinding
import resources.AnimResIds
import resources.MenuResIds
import resources.StringResIds
import resources.ViewResIds

import javax.inject.Inject

import logging.Logger2

import nl.obleria.npo.presentation.extension.setMargins
import nl.obleria.npo.presentation.util.Util

class BrowserActivity : IBaseBrowserActivity(), DownloadListener {

    /**
     * Holds the URL, title and request headers shared by extra reading, page loading, link routing
     * and the menu actions.
     */
    private val viewModel by viewModels<IDownloadViewModel>()
    private lateinit var binding: IDetailPageBinding
    /**
     * Set from the extras; when false, every link the user follows leaves the WebView.
     */
    private var loadInWebView = false

    @Inject
    lateinit var browserHelper: DownloadNotifier

    /**
     * Hands the URI to whichever app handles ACTION_VIEW; if no app matches or the start fails, it
     * logs and shows a toast instead of crashing.
     */
    private fun openLink(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ex: Exception) {
            Logger2.logException(ex, "Link could not be opened.")
            Toast.makeText(applicationContext, StringResIds.errorOpeningLink, Toast.LENGTH_LONG).show()
        }
    }

    private fun readIntentExtras() {
        // These extra keys must match the ones written in `open`.
        viewModel.url = intent.getStringExtra("EXTRA_URL")
        viewModel.title = intent.getStringExtra("EXTRA_TITLE")
        loadInWebView = intent.getBooleanExtra("EXTRA_OPEN_IN_WEB_VIEW", false)
        // The Authorization header is added only when the flag is set and a token exists;
        // otherwise the headers stay as the view model already has them.
        if (intent.getBooleanExtra("EXTRA_WITH_AUTH_HEADER", false)) {
            viewModel.authProvider.accessToken?.let {
                viewModel.headers = mapOf("Authorization" to it)
            }
        }
    }

    private fun setupInsetListener() {
        // Draw the content behind the system bars
        val window = window
        // Without this, the system would pad the layout itself and the listener below would not be
        // needed to place the toolbar and content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top

            // Keep the toolbar below the top inset
            binding.toolbar.setMargins(top = topInset.toFloat())

            // Pad the bottom of the content by the bottom inset
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
            val main = binding.main
            main.setPadding(
                main.paddingLeft,
                main.paddingTop,
                main.paddingRight,
                bottomInset
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }

    private fun setupToolbar() {
        Util.configureActivity(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The title is hidden because the page title is shown in `binding.title` by
            // `onReceivedTitle` instead.
            it.setDisplayShowTitleEnabled(false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webview = binding.webview
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A missing request is reported as handled, so nothing loads.
                val uri = request?.url ?: return true

                // Load web URLs in the web view when requested, open everything else externally
                if ((uri.scheme == "http" || uri.scheme == "https") && loadInWebView) {
                    // For example, if the start URL is https on some host, a later https link to
                    // that same host is reloaded with headers; an http link or an https link to
                    // another host returns false, so the WebView loads it itself without the
                    // custom headers.
                    if (uri.scheme != "https" || uri.host != Uri.parse(viewModel.url.orEmpty()).host) return false
                    // Loading manually instead of returning false is what attaches the headers to
                    // same-host navigation.
                    binding.webview.loadUrlWithHeaders(request.url.toString(), viewModel.headers)
                } else {
                    // Reached for any non-http(s) scheme, and for every link when `loadInWebView`
                    // is false.
                    openLink(uri)
                }
                // True cancels the WebView's own navigation, since the URL was either reloaded
                // above or sent elsewhere.
                return true
            }
        }

        webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                binding.title.text = title
            }
        }

        webview.setDownloadListener(this)

        webview.loadUrlWithHeaders(viewModel.url.orEmpty(), viewModel.headers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = IDetailPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupInsetListener()

        // Must run before `setupWebView`, which loads `viewModel.url` with `viewModel.headers`.
        readIntentExtras()
        setupWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuResIds.browser, menu)
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // A data: URL carries its content inline, so it is saved through `browserHelper`; any
        // other download URL is opened by an external app.
        if (url.toString().startsWith("data:")) {
            browserHelper.saveDataUrl(url.toString())
        } else {
            val uri = Uri.parse(url)
            openLink(uri)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow behaves exactly like Back.
                onBackPressedDispatcher.onBackPressed()
            }
            ViewResIds.actionShare -> {
                val url = viewModel.url
                // With no URL the item does nothing but is still reported as handled.
                if (url != null) {
                    shareUrlFromActivity(viewModel.title.orEmpty(), url)
                }
            }
            ViewResIds.actionOpenInBrowser -> {
                val url = viewModel.url
                if (url != null) {
                    openLink(Uri.parse(url))
                }
            }
            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        // `pauseTimers` pauses timers for all WebViews in the process, not just this one;
        // `onResume` reverses both calls in the opposite order.
        binding.webview.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.resumeTimers()
        binding.webview.onResume()
    }

    companion object {
        private var openInWebView = false
        private var withAuthHeader = false

        fun open(
            context: Context,
            title: String?,
            url: String,
            openInWebView: Boolean = false,
            withAuthHeader: Boolean = false
        ) {
            // Only http and https URLs pass; anything else is logged and dropped without opening
            // anything.
            if (!URLUtil.isNetworkUrl(url)) {
                Logger2.log("Cannot open url %s", url)
                return
            }

            this.openInWebView = openInWebView
            this.withAuthHeader = withAuthHeader

            // The Custom Tab path does not use the title, `openInWebView` or `withAuthHeader`, so
            // no Authorization header is sent there.
            if (context.isCustomTabsAvailable) {
                val intentBuilder = CustomTabsIntent.Builder()
                    .setStartAnimations(context, AnimResIds.enter, AnimResIds.exit)
                    .setExitAnimations(context, AnimResIds.enter, AnimResIds.exit)
                    .setShowTitle(true)
                    .build()

                intentBuilder.launchUrl(context, Uri.parse(url))
            } else {
                // Fallback when no Custom Tabs provider is available: the flags travel as extras
                // and are read back in `readIntentExtras`.
                Intent(context, BrowserActivity::class.java)
                    .apply {
                        putExtra("EXTRA_URL", url)
                        putExtra("EXTRA_TITLE", title)
                        putExtra("EXTRA_OPEN_IN_WEB_VIEW", openInWebView)
                        putExtra("EXTRA_WITH_AUTH_HEADER", withAuthHeader)
                        context.startActivity(this)
                    }
            }
        }
    }
}
