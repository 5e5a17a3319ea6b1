/*
 * Presents an array of Parameter objects as the parameters of an HttpServletRequest. It can wrap a
 * real request, to which it passes header, path, session and stream queries. With no wrapped
 * request those queries return null, 0 or false, and getMethod returns POST. Parameters live in a
 * Hashtable mapping each name to an ArrayList of values in array order. Attributes live in a
 * separate local Hashtable and are mirrored onto the wrapped request when set or removed.
 */
package com.i2.webservice.servlet;

import com.dassault_systemes.catjsystem.catjsymonitor.CATIMonitor;
import com.dassault_systemes.catjsystem.catjsymonitor.CATMonitorManager;
import com.i2.webservice.model.Parameter;
import com.i2.webservice.controller.WebserviceController;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WebserviceServletRequest implements HttpServletRequest{
	
	/**
	 * getMethod returns this when no wrapped request is present.
	 */
	public static String FORM_METHOD_POST = "POST";//$NON-NLS-1$
	
	/**
	 * This is null when the session constructor is used and after resetParameters; every
	 * delegating method checks it before use.
	 */
	private HttpServletRequest request = null;
	private HttpSession session;
	/**
	 * Hashtable rejects null keys and values, which is why parseParamList skips any Parameter
	 * whose name or value is null.
	 */
	private Hashtable parameters = new Hashtable();
	/**
	 * getAttribute and getAttributeNames read only this map, never the wrapped request.
	 */
	private Hashtable attributes = new Hashtable();
	private WebserviceController controller = null;
	public static CATIMonitor _trace = CATMonitorManager.get("SDMLog");//$NON-NLS-1$
	
	/**
	 * Constructor for WebserviceServletRequest.
	 */
	public WebserviceServletRequest(Object[] params, HttpSession session, WebserviceController controller) {
		// With this constructor request stays null, so every query that delegates falls back to
		// its default.
		this.session = session;
		parseParamList(params);
		this.controller = controller;
		
	}

	/**
	 * Constructor for WebserviceServletRequest.
	 */
	public WebserviceServletRequest(Object[] params, HttpServletRequest request, WebserviceController controller) {
		this.request = request;
		// The no-argument getSession of the servlet API creates a session if none exists, and the
		// result is stored for later getSession calls.
		session = request.getSession();
		parseParamList(params);
		this.controller = controller;
		
	}
	
	/**
	 * Each element is cast to Parameter, so an element of any other type throws
	 * ClassCastException, and a null array throws NullPointerException. Null elements are skipped.
	 */
	private void parseParamList(Object[] plist)
	{
				
		Parameter param = null;
		_trace.traceText("\n\n\n *********** In WebserviceServletRequest, parseParamList()...");//$NON-NLS-1$
		for (int i = 0; i < plist.length; i++) {			
			param = (Parameter)plist[i];
			// Every parameter except one named exactly "PASSWORD" is traced; the match is
			// case-sensitive.
			if(param != null && !("PASSWORD".equals(param.getName()))) //$NON-NLS-1$
			{
				_trace.traceText("Parameter " + (i+1) + ": Name = " + param.getName() + ", Value = " + param.getValue());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// Example: (a,1), (a,2), (b,3) produce a mapped to [1, 2] and b mapped to [3].
			if(param != null && param.getValue() != null && param.getName() != null)
			{
				ArrayList paramlist = null;
				
				paramlist = (ArrayList)parameters.get(param.getName());
				if (paramlist == null) {
					paramlist = new ArrayList();
				}
				
				paramlist.add(param.getValue());
				// The put is needed for a new list. For an existing list it stores the same object
				// again.
				parameters.put(param.getName(), paramlist);
			}
			
		}
		return;
		
	}
	
	/**
	 * Clears the parameters and drops the wrapped request before parsing, so later calls use the
	 * fallbacks. The session, controller and attributes are kept.
	 */
	public void resetParameters(Object[] params)
	{
		parameters.clear();
		request = null;
		parseParamList(params);
	}
	
	public WebserviceController getController()
	{
		return controller;
	}
	
	public String getCharacterEncoding()
	{
		if (request != null)
			return request.getCharacterEncoding();
		return null;
	}
	
	public void setCharacterEncoding(String contentType) throws UnsupportedEncodingException 
	{
	}
	
	/**
	 * Only the first value is returned; with a mapped to [1, 2], getParameter("a") gives "1". An
	 * unknown name gives null.
	 */
	public String getParameter(String key)
	{
		ArrayList paramlist = null;
		paramlist = (ArrayList)parameters.get(key);
		if(paramlist == null)
		{
			return null;
		}
		else
		{
			//show only one parameter.
			return (String)paramlist.get(0);
		}				
	}
	
	public Enumeration getParameterNames()
	{
		return parameters.keys();
	}
	
	public String[] getParameterValues(String key)
	{
		ArrayList paramlist = (ArrayList)parameters.get(key);
		if(paramlist == null)
			return null;
		// The list size is printed to standard output on each call.
		System.out.println("The arraylist: " + paramlist.size());//$NON-NLS-1$
		// The values are copied into a new array in insertion order, so changing the array leaves
		// the stored list unchanged.
		String[] valueList = new String[paramlist.size()];
		paramlist.toArray(valueList);
		return valueList;
	}
	
	public Map getParameterMap()
	{
		// Each call builds a new map of name to String array through getParameterValues.
		Map map = new HashMap();
		Enumeration keys = parameters.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			map.put(key, getParameterValues(key));
		}
		return map;
	}
	
	public String getRequestedURL()
	{
		// Always null, whether or not a request is wrapped.
		return null;
	}
	
	public java.lang.StringBuffer getRequestURL()
	{
		// Always null, even when a wrapped request could supply a URL.
		return null;
	}
	
	///////////// HttpServletRequest Methods
	public String getAuthType()
	{
		if (request != null)
			return request.getAuthType();
		return null;
	}
	
	public String getContextPath()
	{
		if (request != null)
			return request.getContextPath();
		return null;
	}
	
	public Cookie[] getCookies()
	{
		if (request != null)
			return request.getCookies();
		return null;
	}	
	
	public long getDateHeader(String name)
	{
		if (request != null)
			return request.getDateHeader(name);
		// 0 is returned in place of a date when no request is wrapped.
		return 0;
	}

	public String getHeader(String name)
	{
		if (request != null)
			return request.getHeader(name);
		return null;
	}

	public Enumeration getHeaderNames()
	{
		if (request != null)
			return request.getHeaderNames();
		return null;
	}
	
	public Enumeration getHeaders(String name)
	{
		if (request != null)
			return request.getHeaders(name);
		return null;
	}
	
	public int getIntHeader(String name)
	{
		if (request != null)
			return request.getIntHeader(name);
		return 0;
	}
	
	public String getMethod()
	{
		// A wrapped request reports its own method; otherwise POST is assumed.
		if (request != null)
			return request.getMethod();
		// default.
		return FORM_METHOD_POST;
	}
	
	public String getPathInfo()
	{
		if (request != null)
			return request.getPathInfo();
		return null;
	}
	
	public String getPathTranslated()
	{
		if (request != null)
			return request.getPathTranslated();
		return null;
	}
	
	public String getQueryString()
	{
		if (request != null)
			return request.getQueryString();
		return null;
	}
	
	public String getRemoteUser()
	{
		if (request != null)
			return request.getRemoteUser();
		return null;
	}
	
	public String getRequestURI()
	{
		if (request != null)
			return request.getRequestURI();
		return null;
	}
	
	public String getRequestedSessionId()
	{
		if (request != null)
			return request.getRequestedSessionId();
		return null;
	}
	
	public String getServletPath()
	{
		if (request != null)
			return request.getServletPath();
		return null;
	}
	
	public HttpSession getSession()
	{
		// Returns the stored session without consulting the wrapped request. With the request
		// constructor this is the session obtained at construction time.
		return session;
		
	}
	
	public HttpSession getSession(boolean create)
	{
		// When no request is wrapped, create is ignored and the stored session, which may be null,
		// is returned.
		if (request != null)
			return request.getSession(create);
		return session;
	}
	
	public java.security.Principal getUserPrincipal()
	{
		if (request != null)
			return request.getUserPrincipal();
		return null;
	}
	
	public boolean isRequestedSessionIdFromCookie()
	{
		if (request != null)
			return request.isRequestedSessionIdFromCookie();
		return false;
	}
	
	public boolean isRequestedSessionIdFromURL()
	{
		if (request != null)
			return request.isRequestedSessionIdFromURL();
		return false;
	}

	public boolean isRequestedSessionIdFromUrl()
	{
		if (request != null)
			return request.isRequestedSessionIdFromUrl();
		return false;
	}
	
	public boolean isRequestedSessionIdValid()
	{
		if (request != null)
			return request.isRequestedSessionIdValid();
		return false;
	}
	
	public boolean isUserInRole(String role)
	{
		if (request != null)
			return request.isUserInRole(role);
		return false;
	}
	
	public Object getAttribute(String name)
	{
	    // Attributes set directly on the wrapped request by other code are not seen here.
	    return attributes.get(name);
	}
	
	public Enumeration getAttributeNames()
	{
		return attributes.keys();
	}
	
	///////////// ServletRequest Methods
	public int getContentLength()
	{
		if (request != null)
			return request.getContentLength();
		// Without a wrapped request, 0 is reported as the content length.
		return 0;
	}
	
	public String getContentType()
	{
		if (request != null)
			return request.getContentType();
		return null;
	}
	
	public ServletInputStream getInputStream() throws java.io.IOException
	{
		if (request != null)
			return request.getInputStream();
		return null;
	}
	
	public java.util.Locale getLocale()
	{
		if (request != null)
			return request.getLocale();
		return null;
	}
	
	public Enumeration getLocales()
	{
		if (request != null)
			return request.getLocales();
		return null;
	}
	
	public String getProtocol()
	{
		if (request != null)
			return request.getProtocol();
		return null;
	}
	
	public java.io.BufferedReader getReader() throws java.io.IOException
	{
		if (request != null)
			return request.getReader();
		return null;
	}
	
	public String getRealPath(String path)
	{
		if (request != null)
			return request.getRealPath(path);
		return null;
	}
	
	public String getRemoteAddr()
	{
		if (request != null)
			return request.getRemoteAddr();
		return null;
	}
	
	public String getRemoteHost()
	{
		if (request != null)
			return request.getRemoteHost();
		return null;
	}
	
	public javax.servlet.RequestDispatcher getRequestDispatcher(String path)
	{
		if (request != null)
			return request.getRequestDispatcher(path);
		return null;
	}
	
	public String getScheme()
	{
		if (request != null)
			return request.getScheme();
		return null;
	}
	
	public String getServerName()
	{
		if (request != null)
			return request.getServerName();
		return null;
	}
	
	public int getServerPort()
	{
		if (request != null)
			return request.getServerPort();
		// Without a wrapped request, 0 is reported as the port.
		return 0;
	}
	
	public boolean isSecure()
	{
		if (request != null)
			return request.isSecure();
		return false;
	}
	
	public void removeAttribute(String name)
	{
	    if (request != null)
	        request.removeAttribute(name);
		// The name is removed from both the wrapped request and the local map, so the two stay in
		// step.
		attributes.remove(name);
	}

	public void setAttribute(String name, Object value)
	{
	    // A null name or value leaves both maps unchanged, because Hashtable.put would throw on a
	    // null.
	    if (request != null && name != null && value != null)
	        request.setAttribute(name, value);
		if (name != null && value != null)
		    attributes.put(name, value);
	}
}
