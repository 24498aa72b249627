package com.lanbetix.glyddriver.retrofit.service;

import com.google.gson.y;

import h.b_2;
import h.b.e_2;
import h.b.q;

public interface VoiceService {
    /**
     * Every argument, the API key included, is passed as a named parameter, and the eight names
     * must match what the voice API expects.
     */
    @e_2("/v1/")
    b_2<y> placeCall(@q("api_key")
                     String apiKey,
                     @q("method")
                     String method,
                     @q("name")
                     String name,
                     @q("caller")
                     String caller,
                     @q("receiver")
                     String receiver,
                     @q("dtmf")
                     String dtmf,
                     @q("validity")
                     String validity,
                     @q("format")
                     String format);
}
