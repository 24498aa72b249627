/*
 * Plays a raw audio resource at full music-stream volume, with ExoPlayer as the main player and a
 * MediaPlayer on the same resource as a fallback. Both players sit in static fields shared with
 * PlaybackListener. That listener drops the fallback once ExoPlayer is ready, starts it on an
 * ExoPlayer error, and loops ExoPlayer when repeatEnabled is set. stopRawSound releases both
 * players and restores the music volume saved under CURRENT_MEDIA_VOLUME.
 */
package com.lanbetix.glyddriver.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

public class RawSoundPlayer {
    /**
     * Package-visible so PlaybackListener and DialogHelper can read and clear them; null means
     * nothing is loaded.
     */
    static SimpleExoPlayer exoPlayer;
    static MediaPlayer mediaPlayer;
    /**
     * Read by PlaybackListener each time playback ends, to decide whether to restart.
     */
    static boolean repeatEnabled;
    private static Player.EventListener playerListener = new PlaybackListener();


    /**
     * Players already in the static fields are replaced without being released; DialogHelper calls
     * stopRawSound first to release them.
     */
    public static void playRawSound(Context ctx, int rawFile, boolean repeate) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // The stream is forced to maximum with no UI flag, and this method does not save the old
        // level; stopRawSound restores whatever CURRENT_MEDIA_VOLUME holds.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        repeatEnabled = repeate;
        // MediaPlayer.create returns null when the resource cannot be prepared, and
        // PlaybackListener then skips its fallback steps.
        mediaPlayer = MediaPlayer.create(ctx,rawFile);
        exoPlayer = new SimpleExoPlayer.Builder(ctx).setTrackSelector(new DefaultTrackSelector(ctx)).setLoadControl(new DefaultLoadControl()).build();
        exoPlayer.addListener(playerListener);
        com.google.android.exoplayer2.upstream.DataSpec dataSpec = new com.google.android.exoplayer2.upstream.DataSpec(RawResourceDataSource.buildRawResourceUri(rawFile));
        RawResourceDataSource rawDataSource = new RawResourceDataSource(ctx);
        try {
            // The source is opened here so its URI is available below; a failure is only printed
            // and setup goes on.
            rawDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        RawDataSourceFactory factory = new RawDataSourceFactory(rawDataSource);
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(factory,
                new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(rawDataSource.getUri()));
        // prepare loads asynchronously, so playback starts once the ready state arrives, and that
        // same event releases the fallback.
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
    }

    public static void stopRawSound(Context ctx) {
        // Both players are released, whether still playing or already finished.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
        }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
        try {
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // If the key was never stored, getInt returns 0 and the music stream is set to 0; any
            // failure is reported to Crashlytics without the original exception.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    AppPreferences.getInstance(ctx).getInt("CURRENT_MEDIA_VOLUME"), 0);
        } catch (Exception e) {
            try {
                Crashlytics.logException(new Exception("EXCEPTION in Setting the volume back"));
            } catch (Exception e2) {
                // nothing to do here
            }
        }
    }
}
