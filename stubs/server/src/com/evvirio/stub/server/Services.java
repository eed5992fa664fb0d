// Stand-in for the traffic-service backend: the dispatch table, (endpoint key, service code) to a
// service. Each area registers its services from its own file; add the area's line below.
package com.evvirio.stub.server;

import java.util.HashMap;
import java.util.Map;

public final class Services {
	static final class Entry {
		final boolean needsSession;
		final Service service;

		Entry(boolean needsSession, Service service) {
			this.needsSession = needsSession;
			this.service = service;
		}
	}

	private final Map<String, Entry> table = new HashMap<String, Entry>();

	Services() {
		StartServices.register(this);
		AccountServices.register(this);
		CarServices.register(this);
		LicenceServices.register(this);
		ViolationServices.register(this);
		BusinessServices.register(this);
		HomeServices.register(this);
		RestrictionServices.register(this);
		RoadServices.register(this);
		RoadsideServices.register(this);
	}

	/**
	 * Registers a service; code "*" serves every code of the endpoint that has no entry of its own.
	 * A service that needsSession answers massage 11 unless the call's sq names a live session.
	 */
	public void add(String endpoint, String code, boolean needsSession, Service service) {
		table.put(endpoint + "/" + code, new Entry(needsSession, service));
	}

	Entry find(String endpoint, String code) {
		Entry e = table.get(endpoint + "/" + code);
		return e != null ? e : table.get(endpoint + "/*");
	}
}
