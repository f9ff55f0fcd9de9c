/*
 * Singleton that holds a VoiceService binder supplied from outside through setBinder; speak queues
 * text on it and cancelAllAudio stops playback. Both calls dereference the binder, so setBinder
 * must come first.
 */
package com.fensaza.park.business.order;

import com.common.library.util.Logger;
import com.fensaza.park.business.order.service.VoiceService;

public class VoiceManager {
    private static VoiceManager instance;
    private VoiceService.VoiceBinder binder;

    private VoiceManager() {
    }

    /**
     * The method is synchronized, so the inner check and lock run while the class lock is already
     * held.
     */
    public static synchronized VoiceManager getInstance() {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    public void setBinder(VoiceService.VoiceBinder binder) {
        this.binder = binder;
    }

    public void speak(String msg) {
        // No null check: calling this before setBinder throws a NullPointerException.
        binder.enqueue(msg);
    }

    public void cancelAllAudio() {
        Logger.info("VoiceManager", "取消所有音频--------");
        binder.stopPlayback();
    }
}
