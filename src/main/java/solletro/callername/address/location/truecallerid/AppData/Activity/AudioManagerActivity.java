/*
 * Shows three seek bars tied to the ring, media and alarm streams of AudioManager. onCreate loads
 * a medium native ad and binds the stored settings. It then sets each bar's range and position
 * from its stream before attaching a listener that writes every change back with no flags, so no
 * volume panel or sound appears. Leaving goes through onBackPressed, which counts the action and
 * may show an interstitial before finishing.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import common.AppInit;

/**
 * The phone's ring, media and alarm volumes, each on its own seek bar. A bar starts at the
 * stream's current volume and its range is the stream's maximum; moving it sets that volume.
 */
public class AudioManagerActivity extends AppCompatActivity {

    /**
     * Fetched once in onCreate and used by every bar's listener.
     */
    AudioManager audioManager;
    SeekBar ringSeekBar, mediaSeekBar, alarmSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiomanager);

        NativeAdManager.getInstance().loadMediumNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container), (LinearLayout) findViewById(R.id.ad_layout));

        // Binds the stored settings early, so the ad gate in onBackPressed finds them.
        AppInit.init(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        ringSeekBar = findViewById(R.id.ring_seekbar);
        mediaSeekBar = findViewById(R.id.media_seekbar);
        alarmSeekBar = findViewById(R.id.alarm_seekbar);
        bindVolume(ringSeekBar, AudioManager.STREAM_RING);
        bindVolume(mediaSeekBar, AudioManager.STREAM_MUSIC);
        bindVolume(alarmSeekBar, AudioManager.STREAM_ALARM);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the stream's volume on the bar before the listener is set, so only later moves write
     * a volume back.
     */
    private void bindVolume(SeekBar seekBar, final int stream) {
        // The range is 0 to max; a stream with max 15 gives 16 positions, and each maps one to one
        // to a volume step.
        seekBar.setMax(audioManager.getStreamMaxVolume(stream));
        seekBar.setProgress(audioManager.getStreamVolume(stream));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // stream is captured as final, so each bar's listener writes only the stream it
                // was bound to.
                audioManager.setStreamVolume(stream, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Same gate as the other screens: the alternate interstitial may show first, and the screen
     * closes when it completes.
     */
    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // The post-increment stores the count before adding one: a counter of 4 saves 4 and leaves
        // 5.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        AdConfig adConfig = new Gson().fromJson(loginUser, AdConfig.class);
        // A click counter of zero turns the interstitial off and keeps the modulo from dividing by
        // zero; with a counter of 3, saved counts 3, 6 and 9 show it.
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            // finish waits for the ad to complete, so the screen stays under the ad until it
            // closes.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
