/*
 * Stand-in for the platform's CATSession (com.dassault_systemes.catjsystem),
 * which can't be had: the session bound to the calling thread, holding properties.
 */
package com.dassault_systemes.catjsystem;

import java.util.Hashtable;

public class CATSession {
	private static final ThreadLocal current = new ThreadLocal() {
		protected Object initialValue() {
			return new CATSession();
		}
	};

	private Hashtable properties = new Hashtable();

	/**
	 * Gives the session bound to the calling thread.
	 */
	public static CATSession getCurrentSession() {
		return (CATSession) current.get();
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	/**
	 * Sets a property; a null value removes it.
	 */
	public void setProperty(String name, Object value) {
		if (value == null) {
			properties.remove(name);
		} else {
			properties.put(name, value);
		}
	}
}
