/*
 * Routes audio focus changes to one of three static handlers chosen by the case number, passing
 * the stored target and the focus change value on unchanged. Cases 0 and 1 cast the target to
 * SplashActivity, and any other case casts it to Q1. A target of the wrong type therefore throws
 * ClassCastException when focus changes, not at construction.
 */
package unnamed;

import android.media.AudioManager;

import com.inmobi.media.Q1;

import jp.co.valvilio.slide.feature.home.splash.SplashActivity;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final int caseId;
    public final Object target;

    public AudioFocusHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (caseId) {
            case 0:
                SplashActivity.notifyAudioFocusChangeAlt((SplashActivity) this.target, focusChange);
                return;
            case 1:
                SplashActivity.notifyAudioFocusChange((SplashActivity) this.target, focusChange);
                return;
            default:
                Q1.a((Q1) this.target, focusChange);
                return;
        }
    }
}
