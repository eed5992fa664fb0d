// Stands in for iFlytek's SpeechListener: callbacks of a speech session.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {
    void onCompleted(SpeechError error);

    void onData(byte[] data);

    void onEvent(int eventType, Bundle params);
}
