/*
 * Stand-in for the platform's HTTP part, which can't be had: for the length of
 * a call it binds the request's HttpSession as the current CATSession's
 * property HTTP.SessionObject.
 */
package com.dassault_systemes.catjsystem;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CATSessionFilter implements Filter {
	private static final String SESSION_PROPERTY = "HTTP.SessionObject";

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
		throws IOException, ServletException {
		CATSession session = CATSession.getCurrentSession();
		session.setProperty(SESSION_PROPERTY, ((HttpServletRequest) request).getSession());
		try {
			chain.doFilter(request, response);
		} finally {
			session.setProperty(SESSION_PROPERTY, null);
		}
	}

	public void destroy() {
	}
}
