/*
 * Holds only the PlaybackState enum; the class is never instantiated.
 */
package com.mivorio.dev658712.app660506;

public final class AudioPlayback {

    public enum PlaybackState {
        Playing, Paused, Stopped
    }

    private AudioPlayback() {
    }
}
