/*
 * Speech listener whose completion, data and event callbacks are all empty, and which holds the
 * NaviManager passed to its constructor.
 */
package com.evvirio.mph.util;

import android.os.Bundle;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

class SpeechListenerAdapter implements SpeechListener {
    final NaviManager owner;
    
    SpeechListenerAdapter(NaviManager owner)
    {
        this.owner = owner;
    }

	@Override
	public void onCompleted(SpeechError error) {
	}

	@Override
	public void onData(byte[] data) {
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}
    
}
