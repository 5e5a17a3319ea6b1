package com.i2.webdriver.rwadmin.pages;

import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class holds the data of one page request: the servlet request and
 * response, the servlet that runs it and the XML data it answers with.
 */
public class PageRequest {
	private HttpServletRequest request;
	private HttpServletResponse response;
	private HttpServlet servlet;
	private Locale locale;
	private XMLData xmlData = new XMLData();

	public PageRequest(HttpServletRequest request, HttpServletResponse response, HttpServlet servlet) {
		this(request, response, servlet, Locale.getDefault());
	}

	public PageRequest(HttpServletRequest request, HttpServletResponse response, HttpServlet servlet,
		Locale locale) {
		this.request = request;
		this.response = response;
		this.servlet = servlet;
		this.locale = locale;
	}

	public HttpServletRequest getServletRequest() {
		return request;
	}

	public HttpServletResponse getServletResponse() {
		return response;
	}

	public HttpServlet getHttpServlet() {
		return servlet;
	}

	public XMLData getXMLData() {
		return xmlData;
	}

	/**
	 * Gives an attribute of the request's session, or null where no session is bound.
	 */
	public Object getSessionAttribute(String name) {
		HttpSession session = request.getSession(false);
		return session == null ? null : session.getAttribute(name);
	}

	/**
	 * Sets an attribute of the request's session, where a session is bound.
	 */
	public void setSessionAttribute(String name, Object value) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.setAttribute(name, value);
		}
	}
}
