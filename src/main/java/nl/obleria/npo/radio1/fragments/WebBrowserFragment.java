/*
 * An in-app browser built around a WebView. A label shows the URL or page title, tapping it swaps
 * in an editable address field, and a grey overlay covers the page while editing. Back, forward
 * and share buttons sit alongside. The WebViewClient sends mailto: and whatsapp: links to external
 * apps and loads every other link in the same view. Edit mode is one flag kept in sync by
 * setUrlEditMode, which is driven by taps, focus changes, the keyboard's go/return action and
 * closing the fragment. The url argument, if set, is loaded once the views are bound.
 */
package nl.obleria.npo.radio1.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.obrorex.codex.listeners.OnEditorActionListenerBuilder;
import nl.obrorex.codex.utils.ActivityUtils;
import nl.obleria.npo.radio1.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EFragment
public class WebBrowserFragment extends BaseFragment {

    private final static Logger sLogger = LoggerFactory.getLogger(WebBrowserFragment.class);

    @FragmentArg
    public String url;

    @ViewById(R.id.webview)
    protected WebView mWebView;

    @ViewById(R.id.url_textview)
    protected TextView mUrlTextView;
    @ViewById(R.id.url_edittext)
    protected EditText mUrlEditText;

    @ViewById(R.id.greyout_framelayout)
    protected FrameLayout mGreyoutFrameLayout;

    /**
     * This is true while the address field is shown; onClickBack checks it so that back leaves
     * editing instead of going back in history.
     */
    private boolean mEditMode = false;

    @Override
    protected void closeThisFragment() {
        super.closeThisFragment();
        // Leaving edit mode on close hides the keyboard and fades out the overlay.
        setUrlEditMode(false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_web_browser;
    }

    @AfterViews
    protected void onAfterViews() {

        // The client is installed before any load so that events from the first page update the
        // bar.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Both the label and the field get the URL, so the field already holds the current
                // address when editing starts.
                mUrlTextView.setText(url);
                mUrlEditText.setText(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The title replaces the label only when it is non-empty; otherwise the URL set in
                // onPageStarted stays.
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    mUrlTextView.setText(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("DEBUG", "URL: " + url);
                // A mailto: link is parsed into a send-to intent, which is started only if some
                // app resolves it; the page is then reloaded.
                if (url.startsWith("mailto:")) {
                    Activity activity = getMainActivity();
                    if (activity != null) {
                        try {
                            MailTo mt = MailTo.parse(url);
                            Intent i = newEmailIntent(activity, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                            boolean activityExists = i.resolveActivityInfo(getMainActivity().getPackageManager(), 0) != null;
                            if (activityExists) activity.startActivity(i);
                            view.reload();
                        } catch (ParseException e) {
                            // A malformed mailto: is only logged; returning true below still
                            // cancels the WebView's own load.
                            sLogger.error("Error parsing URL");
                        }
                    }
                }

                else if (url.startsWith("whatsapp:")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PackageManager packageManager = getMainActivity().getPackageManager();
                    // WhatsApp links open only when an app resolves the intent; otherwise the tap
                    // does nothing.
                    if (i.resolveActivity(packageManager) != null) {
                        view.getContext().startActivity(i);
                    }
                }

                else {
                    // Every other link is loaded here explicitly, and returning true tells the
                    // WebView the load is already handled.
                    view.loadUrl(url);
                }
                return true;
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);

        setUpCookies();

        // Both the return key and IME GO submit: the typed text is loaded, then edit mode ends.
        new OnEditorActionListenerBuilder(mUrlEditText)
                .addReturnKeyAction()
                .addActionId(EditorInfo.IME_ACTION_GO)
                .build(() -> {
                    final String url1 = mUrlEditText.getText().toString();
                    loadUrl(url1);
                    setUrlEditMode(false);
                });

        if (url != null) {
            loadUrl(url);
        }
    }

    private void setUpCookies() {
        // setAcceptThirdPartyCookies exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    @Click (R.id.share_imageview)
    protected void onClickShare() {
        sLogger.debug("onClickShare");

        final Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, mWebView.getUrl());
        sendIntent.setType("text/plain");

        // Verify that an activity can handle the intent
        final PackageManager packageManager = getActivity().getPackageManager();
        // Checking for a receiver first avoids a crash when no app can take the share.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(sendIntent);
        }
        else {
            sLogger.error("No Intent available to handle action");
        }
    }

    @Click (R.id.back_imageview)
    protected void onClickBack() {
        sLogger.debug("onClickBack");

        if (mEditMode) {
            setUrlEditMode(false);
        }
        else {
            // When not editing, back steps through history and does nothing on the first page.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        }
    }

    @Click (R.id.forward_imageview)
    protected void onClickForward() {
        sLogger.debug("onClickForward");

        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @Click (R.id.url_textview)
    protected void onClickUrl() {
        sLogger.debug("onClickUrl");
        setUrlEditMode(true);
    }

    @Click (R.id.greyout_framelayout)
    protected void onClickGreyout() {
        sLogger.debug("onClickGreyout");
        setUrlEditMode(false);
    }

    /**
     * setUrlEditMode itself requests or clears focus, which calls back here with the same value;
     * the hasFocus check there stops it from requesting focus again.
     */
    @FocusChange (R.id.url_edittext)
    void urlEditFocusChanged(final View view, boolean hasFocus) {
        sLogger.debug("urlEditFocusChanged {}", hasFocus);
        setUrlEditMode(hasFocus);
    }

    private void setUrlEditMode(boolean enabled) {

        sLogger.debug("setUrlEditMode {}", enabled);

        mEditMode = enabled;
        // INVISIBLE rather than GONE keeps the bar's size fixed while the label and field swap.
        mUrlEditText.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        mUrlTextView.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);

        // The fade runs only if alpha is not already at its target, for example enabling at alpha
        // 1.0 skips it. The overlay becomes VISIBLE when the fade-in starts and GONE when the
        // fade-out ends, so it can only take taps while shown.
        if (enabled && mGreyoutFrameLayout.getAlpha() != 1.0f) {

            mGreyoutFrameLayout.animate()
                    .alpha(1.0f)
                    .setDuration(getResources().getInteger(R.integer.npo_animation_duration_fast))
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mGreyoutFrameLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }
        else if (!enabled && mGreyoutFrameLayout.getAlpha() != 0.0f) {

            mGreyoutFrameLayout.animate()
                    .alpha(0.0f)
                    .setDuration(getResources().getInteger(R.integer.npo_animation_duration_fast))
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mGreyoutFrameLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();
        }

        // Focus and the soft keyboard are requested only if the field lacks focus; disabling
        // always clears both.
        if (enabled && !mUrlEditText.hasFocus()) {
            mUrlEditText.requestFocus();
            ActivityUtils.requestSoftKeyBoard(mUrlEditText);
        }
        else if (!enabled) {
            mUrlEditText.clearFocus();
            ActivityUtils.hideSoftKeyBoard(mUrlEditText);
        }
    }

    public void loadUrl(final String url) {

        final String s = !url.startsWith("http://") && !url.startsWith("https://") ?
                "http://" + url :
                url;

        mWebView.loadUrl(s);
    }

    /**
     * The address goes into the mailto: data so that only mail apps match ACTION_SENDTO, and the
     * subject and body travel as extras.
     */
    private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
        intent.setData(Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }
}
