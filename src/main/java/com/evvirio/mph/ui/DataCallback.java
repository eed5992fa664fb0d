/*
 * Callback that receives one raw HashMap of data from its caller.
 */
package com.evvirio.mph.ui;

import java.util.HashMap;

public interface DataCallback
{

	public void onData(HashMap data);
}
