/*
 * Server-side Binder base for IMutualService: subclasses implement the five methods, and
 * onTransact unpacks each incoming call from a Parcel and dispatches it. One descriptor string
 * ties attachInterface, queryLocalInterface and enforceInterface together, so each call reaching
 * enforceInterface must carry that same descriptor.
 */
package com.evvirio.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MutualServiceStub extends Binder implements IMutualService {
	
	public MutualServiceStub() {
		// Registering this object under the descriptor lets queryLocalInterface find it when
		// caller and service share a process.
		this.attachInterface(this, "com.evvirio.aidl.IMutualService");
	}
	
	/**
	 * 用于将服务端的Binder对象转换成客户端所需的AIDL接口类型的对象，这种转换过程是区分进程的，
	 * 如果客户端和服务端位于同一进程，那么此方法返回的就是服务端的Stub对象本身，否则返回的是系统
	 * 封装后的Stub.proxy
	 * 
	 * @param obj
	 * @return
	 */
	public static IMutualService asInterface(IBinder obj) {
		if (obj == null)
			return null;
		IInterface iface = obj.queryLocalInterface("com.evvirio.aidl.IMutualService");
		// if the object is in the same process, just return the binder itself;
		// otherwise return the proxy
		// that wraps the binder interface.
		if (iface != null && iface instanceof IMutualService)
			return (IMutualService)iface;
		return new MutualServiceProxy(obj);
	}
	
	/**
	 * 返回当前Binder对象
	 * 
	 * @return
	 */
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	/**
	 * 运行在服务端Binder线程池中，当客户端发起跨进程请求时，远程请求会先经过系统底层处理后交由
	 * 此方法来处理，其中reply用于写入返回数据
	 * 
	 * @param code
	 * @param data
	 * @param reply
	 * @param flags
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes 1 to 5 map to register, start, stop, report and unregister; a caller must write
		// the arguments in the same order as the reads below take them.
		switch (code) {
            case INTERFACE_TRANSACTION:
                // A descriptor query is answered with the interface name.
                reply.writeString("com.evvirio.aidl.IMutualService");
                return true;
            case 1:
                data.enforceInterface("com.evvirio.aidl.IMutualService");
                register(data.readString());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.evvirio.aidl.IMutualService");
                start();
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.evvirio.aidl.IMutualService");
                stop();
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.evvirio.aidl.IMutualService");
                // Arguments are read in parameter order: the client string, then the index,
                // direction and speed ints.
                report(data.readString(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
		    case 5:
                data.enforceInterface("com.evvirio.aidl.IMutualService");
                unregister(data.readString());
                reply.writeNoException();
                return true;
            }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
	}
}
