/*
 * Checks the volume screen against the shadow AudioManager: ring, media and alarm volumes are set
 * before the activity is built, and each seek bar must open with its stream's maximum and current
 * volume. Moving a bar must write only its own stream, and the back icon finishes the screen.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * Each seek bar shows its own stream's volume and range, and moving it sets that volume.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {
    private AudioManager audioManager;

    @Before
    public void setUp() {
        // getInstance binds the preferences to the application before the static setter stores the
        // settings JSON; every screen test here does the same two steps.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void seekBarsShowAndSetTheirStreams() {
        int[] streams = {AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM};
        int[] bars = {R.id.ring_seekbar, R.id.media_seekbar, R.id.alarm_seekbar};
        for (int i = 0; i < streams.length; i++) {
            // Volumes 1, 2 and 3 are set before the activity exists, so each bar's starting
            // progress can only come from its stream; flags 0 asks for no volume UI.
            audioManager.setStreamVolume(streams[i], 1 + i, 0);
        }
        AudioManagerActivity activity = Robolectric.buildActivity(AudioManagerActivity.class).setup().get();
        for (int i = 0; i < streams.length; i++) {
            SeekBar bar = activity.findViewById(bars[i]);
            assertEquals(audioManager.getStreamMaxVolume(streams[i]), bar.getMax());
            assertEquals(1 + i, bar.getProgress());
            // 6 - i gives 6, 5 and 4, each unlike every starting volume, so a bar writing the
            // wrong stream would change a later check.
            bar.setProgress(6 - i);
            assertEquals(6 - i, audioManager.getStreamVolume(streams[i]));
        }
        // Each bar wrote only its own stream.
        assertEquals(6, audioManager.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The back icon has to finish the activity itself.
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
