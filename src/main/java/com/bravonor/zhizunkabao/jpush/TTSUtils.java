/*
 * Lazily created singleton sharing one static TextToSpeech engine built on App's application
 * context. getInstance and play both create the engine if absent, and the listener picks Chinese
 * with a US fallback once setup succeeds. There is no ready flag or queued text, so text passed
 * before setup finishes is handed to the engine at once.
 */
package com.bravonor.zhizunkabao.jpush;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.bravonor.zhizunkabao.App;

import java.util.Locale;

public class TTSUtils {

    private static TTSUtils ttsUtils;
    private static TextToSpeech tts;


    private static TextToSpeech.OnInitListener ttsListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // Reads the static tts field, which initTTS has assigned by the time the engine
                // calls back.
                int result = tts.setLanguage(Locale.CHINA);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech
                        .LANG_NOT_SUPPORTED) {
                    tts.setLanguage(Locale.US);
                }
            }

        }
    };

    private TTSUtils() {
    }

    /**
     * 获取TTS工具类
     *
     * @return TTS
     */
    public static TTSUtils getInstance() {

        if (ttsUtils == null) {
            ttsUtils = new TTSUtils();
        }

        initTTS();

        return ttsUtils;
    }


    /**
     * 初始化语音播报
     */
    private static void initTTS() {
        if (null == tts) {
            tts = new TextToSpeech(App.getInstances().getApplicationContext(), ttsListener);
        }
    }

    public void play(String content) {
        initTTS();

        if (tts != null && !TextUtils.isEmpty(content)) {
            tts.setLanguage(Locale.CHINA);
            // QUEUE_FLUSH cuts off any utterance still playing.
            tts.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }


}
