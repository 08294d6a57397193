/* STAND-IN for the Facebook SDK 3.x session states; see Session. */
package com.facebook;

public enum SessionState {
	/**
	 * The SDK also has states such as OPENING and CLOSED_LOGIN_FAILED.
	 */
	CREATED, OPENED, CLOSED
}
