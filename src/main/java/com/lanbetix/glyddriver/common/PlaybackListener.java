/*
 * Drives RawSoundPlayer's static players from ExoPlayer events. When ExoPlayer is ready, the
 * MediaPlayer fallback is discarded. When playback ends, the track is rewound and resumed only if
 * repeat was requested. When ExoPlayer fails, the fallback starts looping instead. Only state and
 * error events act; the other callbacks do nothing.
 */
package com.lanbetix.glyddriver.common;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

final class PlaybackListener implements Player.EventListener {
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Any other state value falls through without action.
        switch (state) {
            case 2: // buffering
                break;
            case 3: // ready
                // Once playback is ready the fallback is not needed; it is released, so the error
                // callback below finds none to start.
                if (RawSoundPlayer.mediaPlayer != null) {
                    RawSoundPlayer.mediaPlayer.release();
                    RawSoundPlayer.mediaPlayer = null;
                }
                break;
            case 4: // ended
                // After the seek to 0, a one-shot sound with playWhenReady false sits ready but
                // silent at its start; with repeat on, it plays again from the top, which makes
                // the loop.
                if (RawSoundPlayer.exoPlayer != null) {
                    RawSoundPlayer.exoPlayer.setPlayWhenReady(RawSoundPlayer.repeatEnabled);
                    RawSoundPlayer.exoPlayer.seekTo(0L);
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The fallback loops whatever repeatEnabled says, and if the ready state already released
        // it, nothing plays.
        if (RawSoundPlayer.mediaPlayer != null) {
            RawSoundPlayer.mediaPlayer.setLooping(true);
            RawSoundPlayer.mediaPlayer.start();
        }
    }
}
