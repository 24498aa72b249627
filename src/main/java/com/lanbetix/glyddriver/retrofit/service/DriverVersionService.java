package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.y;

import h.b_2;
import h.b.e_2;

public interface DriverVersionService {

    /**
     * A leading slash means this resolves from the host root, whatever the base path.
     */
    @e_2("/api/v1/driver/version/current")
    b_2<y> getCurrentVersion();

}
