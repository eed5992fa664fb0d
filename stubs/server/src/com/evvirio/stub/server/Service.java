// Stand-in for the traffic-service backend: one service, the work behind one (endpoint, code) pair.
package com.evvirio.stub.server;

public interface Service {
	Reply handle(Call call, Store store) throws Exception;
}
