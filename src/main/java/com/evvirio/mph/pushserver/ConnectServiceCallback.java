package com.evvirio.mph.pushserver;

import com.evvirio.ipc.MutualServiceStub;

/**
 * Forwards alarm requests from the stub to RestrictAlarmHelper. It passes the service's
 * application context.
 */
class ConnectServiceCallback extends MutualServiceStub {
    final ConnectService service;
    ConnectServiceCallback (ConnectService service) {
        super();
        this.service = service;
    }

    @Override
	public void onPrompt(String plate) {

	}

	@Override
	public void setAlarm(String plate, int type, int hour, int minute) {
        System.out.println("setAlarm");
		RestrictAlarmHelper.setAlarm(service.getApplicationContext(), plate, type, hour, minute);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void cancelAlarm(String plate) {
		RestrictAlarmHelper.cancelAlarm(service.getApplicationContext(), plate);
	}
}
