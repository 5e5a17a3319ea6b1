package com.i2.ui.servlet;

import com.i2.webdriver.rwadmin.pages.PageController;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet holds the PageController that runs the pages.
 */
public class PageServlet extends HttpServlet {
	/* CONSTANTS */
	private static final String PAGE_PARAMETER = "page";

	private PageController pageController;

	/**
	 * Gives the PageController, made from the page data file on the first call.
	 *
	 * @param servletContext the servlet context
	 * @param request the request
	 * @param response the response
	 * @return the PageController
	 * @exception IOException if the page data file can't be read
	 */
	public synchronized PageController getPageController(ServletContext servletContext,
		HttpServletRequest request, HttpServletResponse response) throws IOException {
		if (pageController == null) {
			pageController = new PageController();
		}
		return pageController;
	}

	/**
	 * Gives the name of the page that the request asks for.
	 *
	 * @param request the request
	 * @param response the response
	 * @return the value of the request parameter 'page'
	 */
	public String getPageName(HttpServletRequest request, HttpServletResponse response) {
		return request.getParameter(PAGE_PARAMETER);
	}
}
