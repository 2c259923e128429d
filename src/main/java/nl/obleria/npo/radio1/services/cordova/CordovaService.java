/*
 * Decides, when a Cordova web view finishes loading a page, whether to inject a remote JavaScript
 * file into it, and injects it when allowed. onMessage reacts only to the "onPageFinished" message
 * and reads the view's current url. The instance check tests that url's host against the fixed
 * whitelist through the static suffix check, then against the host of the selected channel's url
 * override from ChannelService. The script url comes from the configuration held by
 * ConfigurationService.
 */
package nl.obleria.npo.radio1.services.cordova;

import android.view.View;
import android.webkit.WebView;

import java.net.URI;

import nl.obrorex.codex.reflection.ClassUtils;
import nl.obrorex.codex.utils.WebViewUtils;
import nl.obleria.npo.radio1.data.configuration.ConfigurationService;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebViewEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@EBean
public class CordovaService {

    private static final Logger sLogger = LoggerFactory.getLogger(CordovaService.class);

    /**
     * Bare domain names in lowercase; a host matches one of them exactly or as a sub-domain, so
     * the order only decides which match is found first.
     */
    private static final String[] sWhiteList = {
        "radio1.nl", "nporadio1.nl",
        "radio2.nl", "nporadio2.nl",
        "3fm.nl",
        "radio4.nl", "nporadio4.nl",
        "radio5.nl", "nporadio5.nl",
        "radio6.nl", "nporadio6.nl",
        "funx.nl",   "npofunx.nl",
        "telmelia.nl", "obleria.nl", "avrotros.nl"
    };

    @RootContext protected CordovaActivity mContext;
    @Bean protected ConfigurationService mConfigurationService;
    @Bean protected ChannelService mChannelService;


    /**
     * Other message ids are only logged. The engine's view is cast to WebView because only that
     * type exposes the loaded url; when the cast gives null, nothing is injected.
     */
    public void onMessage(CordovaWebViewEngine engine, String id, Object data) {
        sLogger.debug("message: \"{}\" {}", id, data);

        if ("onPageFinished".equals(id)) {
            View view = engine.getView();
            WebView web_view = ClassUtils.castOrNull(WebView.class, view);
            if ((web_view != null) && (web_view.getUrl() != null) && this.isInjectionAllowed(web_view.getUrl())) {
                sLogger.debug("injection is allowed for {}", web_view.getUrl());

                String url = mConfigurationService.getConfiguration().getCordovaApiUrl();
                WebViewUtils.injectRemoteJavascript(web_view, url);
            } else {
                // Placeholder logged when no view or url is available, so the log line still has a
                // value.
                String url = "url";
                if ((web_view != null) && (web_view.getUrl() != null)) {
                    url = web_view.getUrl();
                }

                sLogger.debug("injection is disallowed for {}", url);
            }
        }
    }

    /*
        Injection is allowed for white-listed hosts (and their sub-domains)
        and for the host of the selected channel's url override.
     */
    private boolean isInjectionAllowed(String url) {
        boolean allowed = false;
        URI uri = URI.create(url);

        // A url without a host, such as a relative one, is never allowed.
        if (uri.getHost() != null) {
            // Lowercasing makes the match case-insensitive, since the whitelist entries are
            // lowercase and endsWith is case-sensitive.
            String host = uri.getHost().toLowerCase();
            // check whitelist
            for (String white_listed_host : sWhiteList) {
                allowed = CordovaService.isInjectionAllowed(host, white_listed_host);
                if (allowed) return allowed;
            }
            // check the host of the selected channel's url override
            int channel_id = mChannelService.getSelectedChannelId();
            String page_launch_url = mChannelService.getUrlOverride(channel_id);

            if (page_launch_url != null) {
                uri = URI.create(page_launch_url);
                allowed = host.equals(uri.getHost().toLowerCase());
                if (allowed) return allowed;
            }
        }
        return allowed;
    }

    private static boolean isInjectionAllowed(String host, String whiteListedHost) {
        boolean allowed = false;

        if (host.endsWith(whiteListedHost)) {
            // check if it's a sub-domain or the white-listed host itself
            String subdomain_prefix = host.substring(0, host.length() - whiteListedHost.length());
            sLogger.debug("injection host prefix: {}", subdomain_prefix);
            allowed = subdomain_prefix.isEmpty() || subdomain_prefix.endsWith(".");
        }
        return allowed;
    }

}
