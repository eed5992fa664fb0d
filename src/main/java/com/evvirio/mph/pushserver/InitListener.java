/*
 * Finishes VoicePlayer's lazy engine start: on success it speaks the stored pendingText, otherwise
 * it shuts the engine down and clears tts so a later speak recreates it.
 */
package com.evvirio.mph.pushserver;

import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;

class InitListener  implements OnInitListener{
	final VoicePlayer owner;
	InitListener(VoicePlayer player){
		owner = player ;
	}
	@Override
	public void onInit(int status) {
		if(status == TextToSpeech.SUCCESS){
			owner.tts.speak(owner.pendingText, TextToSpeech.QUEUE_ADD, null);
		}else{
			owner.tts.stop();
			owner.tts.shutdown();
			owner.tts = null;
		}
		
	}
}
