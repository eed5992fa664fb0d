/*
 * Binder interface for a service that clients register with, unregister from, start, stop, and
 * report an index, direction and speed to.
 */
package com.evvirio.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMutualService extends IInterface {

	public void report(String fromClient, int index, int direction, int speed)
			throws RemoteException;

	public void register(String client) throws RemoteException;

	public void unregister(String client) throws RemoteException;

	public void start() throws RemoteException;

	public void stop() throws RemoteException;
}
