package com.i2.ui.servlet;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides the formatting settings of a request.
 */
public class Format {
	/**
	 * Gives the locale that the request asks for.
	 *
	 * @param request the request
	 * @param response the response
	 * @return the request's locale, or null if it has none
	 */
	public static Locale getLocale(HttpServletRequest request, HttpServletResponse response) {
		return request.getLocale();
	}
}
