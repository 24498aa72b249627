package com.lanbetix.glyddriver.common;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.c.g_2;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.t;

/**
 * Registered by RawSoundPlayer. Only the two-argument state callback and the error callback act;
 * the rest do nothing.
 */
final class PlaybackListener implements d_2.a_2 {
    @Override
    public void a(m trackGroups, g_2 trackSelections) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(t timeline, Object manifest) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int state) {
        // Cleared on every state report, so once a state has arrived the error callback below
        // finds no fallback to start.
        RawSoundPlayer.mediaPlayer = null;
        switch (state) {
            case 2: // buffering
            case 3: // ready
                break;
            case 4: // ended
                // Only the ended state (4) acts; exoPlayer may already be null after stopRawSound.
                if (RawSoundPlayer.exoPlayer != null) {
                    RawSoundPlayer.exoPlayer.a(RawSoundPlayer.repeatEnabled);
                    RawSoundPlayer.exoPlayer.a(0L);
                }
                break;
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        // Falls back to the MediaPlayer created in playRawSound and loops it whatever
        // repeatEnabled says.
        if (RawSoundPlayer.mediaPlayer != null) {
            RawSoundPlayer.mediaPlayer.setLooping(true);
            RawSoundPlayer.mediaPlayer.start();
        }
    }
}
