/*
 * STAND-IN for the Facebook SDK 3.x sign-in session, a service that cannot be had here. Only the
 * members this app names; no session is ever opened.
 */
package com.facebook;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
