/*
 * Receives the Android binding callbacks for a service. On connect, the binder is wrapped as the
 * remote interface, stored in the MessageSender singleton, and its start method is called; any
 * failure from start is only printed. Disconnect only logs and leaves the stored interface in
 * place.
 */
package com.evvirio.mph.appglobal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvirio.ipc.MutualServiceStub;
import com.evvirio.mph.util.MessageSender;

//绑定到服务service，通过ibined对服务进行操作。
class AppServiceConnection implements ServiceConnection {
	final MyApplication application;

	AppServiceConnection(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		System.out.println("service connect");
		// 将获取的 binder 转换为服务接口
		MessageSender.getInstance().setService(MutualServiceStub.asInterface(binder));
		try {
			// Reads the interface back from the singleton, so start runs on exactly what
			// setService stored.
			if (MessageSender.getInstance().getService() != null) {
				MessageSender.getInstance().getService().start();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		System.out.println("service disconnect");
	}
}
