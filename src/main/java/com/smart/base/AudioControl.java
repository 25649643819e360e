/*
 * Two process-wide volatile flags, defaulting to audio played and not muted; a write on any thread
 * is seen by later reads on others.
 */
package com.smart.base;

/**
 * Process-wide audio switches of the player: whether phone audio is played and whether it is muted.
 */
public final class AudioControl {
    private static volatile boolean playAudio = true;
    private static volatile boolean audioMute = false;

    /**
     * Static members only; there are no instances.
     */
    private AudioControl() {
    }

    public static void setPlayAudio(boolean play) {
        playAudio = play;
    }

    public static boolean isPlayAudio() {
        return playAudio;
    }

    public static void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public static boolean isAudioMute() {
        return audioMute;
    }
}
