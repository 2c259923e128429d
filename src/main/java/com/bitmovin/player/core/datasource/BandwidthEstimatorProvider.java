/*
 * A lazily created singleton provider, using the holder-class idiom, whose get() builds a new
 * BandwidthEstimator on every call, so two callers never receive the same estimator.
 */
package com.bitmovin.player.core.datasource;

public final class BandwidthEstimatorProvider implements ke.b_2 {

    public static BandwidthEstimatorProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static BandwidthEstimator create() {
        return new BandwidthEstimator();
    }

    @Override
    public BandwidthEstimator get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final BandwidthEstimatorProvider INSTANCE = new BandwidthEstimatorProvider();
    }
}
