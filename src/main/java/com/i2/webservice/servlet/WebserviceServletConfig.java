/*
 * Supplies a fixed servlet name and ServletContext through the ServletConfig interface, with no
 * init parameters.
 */
package com.i2.webservice.servlet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class WebserviceServletConfig implements ServletConfig {

	private ServletContext servletContext;
	private String name;
	
	/**
	 * Both values are stored as given and are returned unchanged by getServletName and
	 * getServletContext.
	 */
	public WebserviceServletConfig(String name, ServletContext servletContext) {
		this.name = name;
		this.servletContext = servletContext;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.servlet.ServletConfig#getInitParameter(java.lang.String)
	 */
	public String getInitParameter(String paramName) {
		// Every name yields null because no init parameters are kept.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.ServletConfig#getInitParameterNames()
	 */
	public Enumeration getInitParameterNames() {
		// Returns null rather than an empty Enumeration, so callers must check before iterating.
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.ServletConfig#getServletContext()
	 */
	public ServletContext getServletContext() {
		return servletContext;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.ServletConfig#getServletName()
	 */
	public String getServletName() {
		return this.name;
	}


}
