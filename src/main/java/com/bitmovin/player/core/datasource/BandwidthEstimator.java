/*
 * Extends the library's default bandwidth meter with two synchronized methods: one overwrites its
 * bitrate estimate directly, the other passes a single bitrate to its slidingPercentile field.
 */
package com.bitmovin.player.core.datasource;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class BandwidthEstimator extends DefaultBandwidthMeter {

    public synchronized void setBitrateEstimate(long bitrateEstimate) {
        this.bitrateEstimate = bitrateEstimate;
    }

    public synchronized void addSample(int bitrate) {
        slidingPercentile.j(bitrate);
    }
}
