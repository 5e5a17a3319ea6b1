package com.i2.webservice;

import com.dassault_systemes.catjsystem.CATSession;
import com.i2.webservice.model.Parameter;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Test doubles of servlet interfaces: attributes are kept in a map, other calls
 * are answered by method name from the given answers.
 */
public class Fakes {
	public static Object make(Class type, Map answers) {
		Map attributes = new HashMap();
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("getAttribute")) return attributes.get(args[0]);
			if (name.equals("setAttribute")) return attributes.put(args[0], args[1]);
			return answers.get(name);
		});
	}

	/** Binds a new HttpSession in the current CATSession, as the platform's filter does. */
	public static HttpSession bindSession() {
		HttpSession session = (HttpSession) make(HttpSession.class, new HashMap());
		CATSession.getCurrentSession().setProperty("HTTP.SessionObject", session);
		return session;
	}

	/** Parameters from name, value pairs. */
	public static Object[] params(String... namesAndValues) {
		Object[] params = new Object[namesAndValues.length / 2];
		for (int i = 0; i < params.length; i++) {
			params[i] = new Parameter(namesAndValues[2 * i], namesAndValues[2 * i + 1]);
		}
		return params;
	}
}
