package com.talmevan.hyuu.n2s;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码成功的提示音（ToneGenerator，无声音文件）。
 */
public class SoundUtils {
    private static SoundUtils instance;
    private ToneGenerator toneGenerator;

    /**
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    /**
     * Each scan screen calls this; the tone generator is made once and shared.
     */
    public void init(Context context) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    /**
     * 成功：短"嘀"一声，不阻塞。
     */
    public void success() {
        if (toneGenerator != null) {
            // Beeps for 150 ms; startTone returns at once instead of waiting for the tone to end.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
