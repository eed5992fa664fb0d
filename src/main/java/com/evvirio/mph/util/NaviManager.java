/*
 * Singleton that keeps the application context, so the first caller's context decides it and later
 * ones are ignored. init must run before navigation events arrive, because it installs this object
 * as the listener and creates the speech engine. Each listener slot holds one listener, and
 * registering replaces the previous one.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviInfo;

/**
 * One per process: AMapNavi's listener, speaking the navigation texts and passing the route and
 * drive events to the screen that listens (route ready = onStarted, driving begun = onFinished).
 */
public class NaviManager implements AMapNaviListener, TextToSpeech.OnInitListener {
	private static NaviManager instance;
	private final Context context;
	final SpeechListenerAdapter speechListener = new SpeechListenerAdapter(this);
	private TextToSpeech tts;
	private PlaybackStateListener playbackListener;
	private NaviInfoListener naviInfoListener;

	private NaviManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized NaviManager getInstance(Context context) {
		if (instance == null) {
			instance = new NaviManager(context);
		}
		return instance;
	}

	public void init() {
		AMapNavi.getInstance(context).setAMapNaviListener(this);
		// A second init keeps the existing engine; after release a new one is created.
		if (tts == null) {
			// Asks for one specific TTS engine package; onInit reports whether it started.
			tts = new TextToSpeech(context, this, "com.iflytek.tts");
		}
	}

	public void release() {
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}

	public void registerListener(PlaybackStateListener listener) {
		playbackListener = listener;
	}

	public void setNaviInfoListener(NaviInfoListener listener) {
		naviInfoListener = listener;
	}

	@Override
	public void onInit(int status) {
		// onPrepared fires only once, after a successful start, so the playback listener must be
		// registered before init or it misses the call.
		if (status == TextToSpeech.SUCCESS && playbackListener != null) {
			playbackListener.onPrepared();
		}
	}

	@Override
	public void onCalculateRouteSuccess() {
		if (playbackListener != null) {
			playbackListener.onStarted();
		}
	}

	@Override
	public void onStartNavi(int naviType) {
		if (playbackListener != null) {
			playbackListener.onFinished();
		}
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		if (naviInfoListener != null) {
			naviInfoListener.onNaviInfoUpdate(naviInfo);
		}
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		if (tts != null) {
			// QUEUE_ADD appends, so prompts play in the order they arrive instead of cutting each
			// other off.
			tts.speak(text, TextToSpeech.QUEUE_ADD, null);
		}
	}

	@Override
	public void onArriveDestination() {
		if (naviInfoListener != null) {
			naviInfoListener.onNaviStopped();
		}
	}
}
