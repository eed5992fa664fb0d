/*
 * Speaks text through a TextToSpeech engine created lazily on the first speak; InitListener speaks
 * the pending text once the engine is ready, and getInstance keeps one instance.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class VoicePlayer {
	public static VoicePlayer instance;
	Context context;
	public VoicePlayer(Context context){
		this.context = context;
	}
	public static VoicePlayer getInstance(Context context){
		if(instance==null){
			instance = new VoicePlayer(context);
		}
		return instance;
	}
	TextToSpeech tts;
	public void release(){
		try {			
			tts.stop();
			tts.shutdown();
		} catch (Exception e) {
		}
		tts = null;
	}
	String pendingText;

	public void speak(String text){
		try {
			// Overwritten on each call, so several calls before init finishes leave only the last
			// text to be spoken.
			pendingText = text;
			if(tts==null){
				tts = new TextToSpeech(context, new InitListener(this),"com.iflytek.tts");
			}else{
				tts.speak(text, TextToSpeech.QUEUE_ADD, null);
			}
		} catch (Exception e) {
		}
	}
}
