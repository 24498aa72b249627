package com.lanbetix.glyddriver.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.c.c_2;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.r;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Static state shared with PlaybackListener: the current player, the fallback MediaPlayer and the
 * repeat flag.
 */
public class RawSoundPlayer {
    static r exoPlayer;
    static MediaPlayer mediaPlayer;
    static boolean repeatEnabled;
    private static d_2.a_2 playerListener = new PlaybackListener();


    public static void playRawSound(Context ctx, int rawFile, boolean repeate) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        // Music volume is forced to maximum here; stopRawSound restores it from the
        // CURRENT_MEDIA_VOLUME preference.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        repeatEnabled = repeate;
        // Prepared as a fallback that only the listener's error callback starts.
        mediaPlayer = MediaPlayer.create(ctx,rawFile);
        exoPlayer = e_2.a(ctx, new c_2(null), new com.google.android.exoplayer2.c_2());
        exoPlayer.a(playerListener);
        com.google.android.exoplayer2.upstream.d_2 dataSpec = new com.google.android.exoplayer2.upstream.d_2(RawResourceDataSource.a(rawFile));
        RawResourceDataSource rawDataSource = new RawResourceDataSource(ctx);
        try {
            rawDataSource.a(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        RawDataSourceFactory factory = new RawDataSourceFactory(rawDataSource);
        com.google.android.exoplayer2.source.f_2 mediaSource = new com.google.android.exoplayer2.source.f_2(rawDataSource.getUri(), factory,
                new com.google.android.exoplayer2.b.c_2(), null, null);
        exoPlayer.a(mediaSource);
        exoPlayer.a(true);
    }

    public static void stopRawSound(Context ctx) {
        // References are cleared only while playing; a player that has already finished stays
        // referenced.
        if (exoPlayer != null && exoPlayer.a()) {
            exoPlayer.a(false);
            exoPlayer = null;
        }
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer = null;
                    }
        try {
            AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            // A missing CURRENT_MEDIA_VOLUME key reads as 0, which mutes the stream. Failures here
            // are logged to Crashlytics, never thrown.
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
