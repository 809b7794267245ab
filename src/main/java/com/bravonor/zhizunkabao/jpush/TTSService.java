/*
 * Speaks text passed in start intents through the platform TextToSpeech engine while running in
 * the foreground. onCreate starts engine setup, which completes later in onInit; onStartCommand
 * speaks at once when ttsReady is set and otherwise parks the text in pendingContent. onInit
 * selects Chinese, falls back to US English if that is unavailable, and speaks any parked text.
 * Only one text waits: a second request before setup finishes replaces the first.
 */
package com.bravonor.zhizunkabao.jpush;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.bravonor.zhizunkabao.utils.LogTools;

import java.util.Locale;

public class TTSService extends Service implements TextToSpeech.OnInitListener {

    private TTSBinder ttsBinder = new TTSBinder();
    /**
     * Overwritten by every start intent carrying extras; play speaks its argument, not this field.
     */
    private String content = " 当前VIPa会a员a支a付5321.53元整";
    private TextToSpeech tts;
    /**
     * Becomes true only on a successful onInit; after a failed setup requests keep replacing
     * pendingContent and nothing is spoken.
     */
    private boolean ttsReady;
    private String pendingContent;

    @Override
    public IBinder onBind(Intent intent) {
        return ttsBinder;
    }


    public class TTSBinder extends Binder {
        TTSService getService() {
            return TTSService.this;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
        LogTools.e("TTSService: onCreate");

        // Runs the service in the foreground from creation, with id 1 and an empty Notification.
        startForeground(1, new Notification());


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        LogTools.e("TTSService: onStartCommand");
        if (intent != null && intent.getExtras() != null) {
            // A missing "ttsKey" gives null, which play ignores and which clears any parked text
            // while setup is pending.
            content = intent.getExtras().getString("ttsKey");
            if (ttsReady) {
                play(content);
            } else {
                pendingContent = content;
            }

        }
        // START_STICKY lets the system recreate the service with a null intent, which the check
        // above skips.
        return START_STICKY;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech
                    .LANG_NOT_SUPPORTED) {
                tts.setLanguage(Locale.US);
            }
            ttsReady = true;
            if (pendingContent != null) {
                play(pendingContent);
                pendingContent = null;
            }
        }
        LogTools.e("TTSService: onInit");
    }

    public void play(String content) {
        if (tts != null && !TextUtils.isEmpty(content)) {
            // Chinese is selected again before each utterance, replacing any US fallback chosen in
            // onInit.
            tts.setLanguage(Locale.CHINA);
            // QUEUE_FLUSH drops whatever is being spoken in favour of the new text.
            tts.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogTools.e("TTSService: onDestroy");
        if (tts != null) {
            // Nulled after shutdown so a later play call does nothing.
            tts.shutdown();
            tts = null;
        }
    }

}
