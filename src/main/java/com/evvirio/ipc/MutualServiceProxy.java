/*
 * Turns each IMutualService call into one binder transaction. A shared helper writes the interface
 * token, then an optional string, then any ints in the order given. It sends the parcel and
 * rethrows any exception the other side reported.
 */
package com.evvirio.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IMutualService in another process: writes each call to the binder with the
 * codes MutualServiceStub reads (1 register, 2 start, 3 stop, 4 report, 5 unregister).
 */
class MutualServiceProxy implements IMutualService {
	private final IBinder remote;

	MutualServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * The order of arguments in the parcel must match what the receiving side reads. When text is
	 * null, no string is written at all, so start and stop carry only the token.
	 */
	private void call(int code, String text, int... values) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.evvirio.aidl.IMutualService");
			if (text != null)
				data.writeString(text);
			for (int v : values)
				data.writeInt(v);
			remote.transact(code, data, reply, 0);
			// Rethrows an exception that the remote side wrote into the reply, so callers see
			// remote failures as a thrown exception.
			reply.readException();
		} finally {
			// Both parcels return to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void register(String client) throws RemoteException {
		call(1, client);
	}

	@Override
	public void start() throws RemoteException {
		call(2, null);
	}

	@Override
	public void stop() throws RemoteException {
		call(3, null);
	}

	@Override
	public void report(String fromClient, int index, int direction, int speed) throws RemoteException {
		call(4, fromClient, index, direction, speed);
	}

	@Override
	public void unregister(String client) throws RemoteException {
		call(5, client);
	}
}
