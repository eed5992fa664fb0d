/*
 * Callbacks for three playback stages: prepared, started and finished.
 */
package com.evvirio.mph.util;

public interface PlaybackStateListener {
    void onPrepared();
    void onStarted();
    void onFinished();
}
