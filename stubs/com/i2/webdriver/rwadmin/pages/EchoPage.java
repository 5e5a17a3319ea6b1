/*
 * Stand-in for the application's pages, which are not part of this project:
 * the page Echo writes back each value of each request parameter but 'page'.
 */
package com.i2.webdriver.rwadmin.pages;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EchoPage implements Page {
	public void handlePage(Hashtable beans, PageRequest pageRequest) throws Exception {
		HttpServletRequest request = pageRequest.getServletRequest();
		XMLData xmlData = pageRequest.getXMLData();
		boolean started = false;
		for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			if ("page".equals(name)) {
				continue;
			}
			if (!started) {
				xmlData.addStartTag("echo");
				started = true;
			}
			String[] values = request.getParameterValues(name);
			for (int i = 0; i < values.length; i++) {
				Hashtable attributes = new Hashtable();
				attributes.put("name", name);
				attributes.put("value", values[i]);
				xmlData.addString("param", "", attributes);
			}
		}
		if (started) {
			xmlData.addEndTag("echo");
		} else {
			pageRequest.getServletResponse().sendError(HttpServletResponse.SC_BAD_REQUEST, "Nothing to echo");
		}
	}
}
