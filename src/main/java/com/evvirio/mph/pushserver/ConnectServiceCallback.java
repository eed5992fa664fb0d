/*
 * Receives MutualServiceStub's IPC calls for ConnectService and turns them into per-plate daily
 * alarms. report schedules or replaces a plate's alarm at the given hour and minute, and
 * unregister cancels it. register, start and stop do nothing.
 */
package com.evvirio.mph.pushserver;

import com.evvirio.ipc.MutualServiceStub;

class ConnectServiceCallback extends MutualServiceStub {
    final ConnectService service;
    ConnectServiceCallback (ConnectService service) {
        super();
        this.service = service;
    }

    @Override
	public void register(String plate) {

	}

	@Override
	public void report(String plate, int type, int hour, int minute) {
        System.out.println("setAlarm");
		RestrictAlarmHelper.setAlarm(service.getApplicationContext(), plate, type, hour, minute);
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void unregister(String plate) {
		RestrictAlarmHelper.cancelAlarm(service.getApplicationContext(), plate);
	}
}
