package com.lanbetix.glyddriver.common;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.c_2;

/**
 * Returns the single data source it was built with on every call; every request shares that one
 * instance.
 */
final class RawDataSourceFactory implements c_2.a_2 {
    final RawResourceDataSource dataSource;

    RawDataSourceFactory(RawResourceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public c_2 a() {
        return dataSource;
    }
}
