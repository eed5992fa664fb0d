/*
 * Process-wide singleton whose service reference is set by whoever binds the remote service; send
 * forwards through register and swallows RemoteException, so callers get no sign of a failed
 * delivery.
 */
package com.evvirio.mph.util;

import android.os.RemoteException;

import com.evvirio.ipc.IMutualService;

/**
 * Holds the connect service's interface once it is bound and hands messages (JSON text, such as
 * the move-car receipt) to it.
 */
public class MessageSender {
	private static MessageSender instance;
	private IMutualService service;

	public static synchronized MessageSender getInstance() {
		if (instance == null)
			instance = new MessageSender();
		return instance;
	}

	/**
	 * Passing null after unbinding makes later sends log and drop their message.
	 */
	public void setService(IMutualService service) {
		this.service = service;
	}

	public IMutualService getService() {
		return service;
	}

	/** Dropped, with a log line, while the service is not bound. */
	public void send(String json) {
		try {
			if (service != null)
				service.register(json);
			else
				System.out.println("MessageSender: service not bound");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
