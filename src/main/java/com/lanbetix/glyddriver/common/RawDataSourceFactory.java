/*
 * Hands ExoPlayer the single RawResourceDataSource that RawSoundPlayer has already opened,
 * returning that same instance on every request.
 */
package com.lanbetix.glyddriver.common;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

final class RawDataSourceFactory implements DataSource.Factory {
    final RawResourceDataSource dataSource;

    RawDataSourceFactory(RawResourceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }
}
