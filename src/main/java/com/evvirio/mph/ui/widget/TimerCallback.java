/*
 * Two-way link between the timer button and its host form.
 */
package com.evvirio.mph.ui.widget;

/**
 * The form hosting a StructTimerButton1: gives the phone number and hears the button's state.
 */
public interface TimerCallback {

	public String getPhoneNumber();

	public void onStateChanged(int state);
}
