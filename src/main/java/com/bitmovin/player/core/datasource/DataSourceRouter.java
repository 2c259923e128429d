/*
 * Routes each open() to a data source chosen from the request URI. Network-path references
 * starting with "//" and unrecognised schemes go to the injected default source. Asset and content
 * URIs get a new AssetDataSource or ContentDataSource per open, and URIs passing the extra check
 * get an asset or file source depending on the path. The chosen source stays in selectedSource
 * until close() clears it, and read, getUri and getResponseHeaders delegate to it. Listeners are
 * kept in a list so that sources created at open can receive them.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DataSourceRouter implements DataSource {

    /**
     * Non-null only between open() and close(); it points either at defaultSource or at a source
     * created for that one open.
     */
    private DataSource selectedSource;
    private final DataSource defaultSource;
    private Context context;
    private List<TransferListener> transferListeners;

    public DataSourceRouter(Context context, TransferListener transferListener, DataSource defaultSource) {
        this.defaultSource = j9.a_2.e(defaultSource);
        this.context = context;
        this.transferListeners = new ArrayList<>();
        if (transferListener != null) {
            this.transferListeners.add(transferListener);
        }
    }

    private void applyTransferListeners() {
        // Listeners passed to addTransferListener were already attached to the default source
        // there, so adding them again here would register them twice.
        if (this.selectedSource == this.defaultSource) {
            return;
        }

        for (TransferListener listener : this.transferListeners) {
            this.selectedSource.addTransferListener(listener);
        }
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public void addTransferListener(TransferListener transferListener) {
        this.transferListeners.add(transferListener);
        this.defaultSource.addTransferListener(transferListener);

        // The null check covers calls made before the first open or after close. Freshly created
        // sources pick up the list in applyTransferListeners instead.
        if (this.selectedSource != this.defaultSource && this.selectedSource != null) {
            this.selectedSource.addTransferListener(transferListener);
        }
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public void close() throws IOException {
        if (this.selectedSource != null) {
            try {
                this.selectedSource.close();
            } finally {
                // Clearing in finally means that even a failing close leaves the router ready for
                // the next open, which requires a null selectedSource.
                this.selectedSource = null;
            }
        }
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public Map<String, List<String>> getResponseHeaders() {
        if (this.selectedSource == null) {
            return DataSource.super.getResponseHeaders();
        }
        return this.selectedSource.getResponseHeaders();
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public Uri getUri() {
        if (this.selectedSource == null) {
            return null;
        }
        return this.selectedSource.getUri();
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public long open(DataSpec originalDataSpec) throws IOException {

        // The router must be closed between opens, because selectedSource is null only before the
        // first open and after close().
        j9.a_2.g(this.selectedSource == null);

        String scheme = originalDataSpec.a.getScheme();

        // A reference like //host/video.mpd has no scheme, so it must be caught here before the
        // scheme checks below and is left to the default source.
        if (originalDataSpec.a.toString().startsWith("//")) {
            this.selectedSource = this.defaultSource;
        } else if (j9.z0_2.z0(originalDataSpec.a)) {
            String uriPath = originalDataSpec.a.getPath();
            // Paths under /android_asset/ are read from the app's assets, and every other path is
            // read as a plain file.
            if (uriPath.startsWith("/android_asset/")) {
                // Each open creates a new source, so no state carries over from an earlier
                // request.
                this.selectedSource = new AssetDataSource(this.context);
            } else {
                this.selectedSource = new FileDataSource();
            }
        } else if ("asset".equals(scheme)) {
            this.selectedSource = new AssetDataSource(this.context);
        } else if ("content".equals(scheme)) {
            this.selectedSource = new ContentDataSource(this.context);
        } else {
            this.selectedSource = this.defaultSource;
        }

        // Runs after selection, so only newly created sources receive the listeners; the default
        // source is skipped.
        this.applyTransferListeners();

        // The caller's DataSpec is passed through unchanged, and its return value is the chosen
        // source's reported length.
        return this.selectedSource.open(originalDataSpec);
    }

    @Override // com.google.android.exoplayer2.upstream.DataSource
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Valid only between open and close, since selectedSource is null at any other time.
        return this.selectedSource.read(buffer, offset, readLength);
    }
}
