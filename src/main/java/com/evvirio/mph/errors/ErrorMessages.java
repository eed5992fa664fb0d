/*
 * Holds one shared ErrorMessageMap, implicitly public static final as an interface field.
 */
package com.evvirio.mph.errors;

import java.util.HashMap;

public interface ErrorMessages {
	static HashMap errorMessages = new ErrorMessageMap();
}
