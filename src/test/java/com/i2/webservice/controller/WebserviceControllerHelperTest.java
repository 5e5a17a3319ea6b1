/*
 * Tests WebserviceControllerHelper: handleErrors builds an error reply holding an ErrorMessage
 * element followed by the command's parameters as a paramList, redirectCommand runs a page again
 * after the request's parameters are reset, and pageControllerHandlePage turns a missing page data
 * file or page class into a ServiceException. Requests are built from name, value pairs with
 * Fakes.params, and each gets a fresh HttpSession bound in the thread's CATSession by
 * Fakes.bindSession.
 */
package com.i2.webservice.controller;

import static com.i2.webservice.Fakes.bindSession;
import static com.i2.webservice.Fakes.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.i2.ui.servlet.PageServlet;
import com.i2.webdriver.rwadmin.pages.PageController;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webservice.servlet.WebserviceServletRequest;
import com.i2.webservice.servlet.WebserviceServletResponse;

import javax.xml.rpc.ServiceException;

import org.junit.Test;

public class WebserviceControllerHelperTest {
	/**
	 * Parameter values come back escaped, so x&y appears as x&amp;y, and each parameter is an
	 * empty param element in the order given.
	 */
	private static final String PARAM_LIST =
		"<paramList><param name=\"page\" value=\"Echo\"/><param name=\"a\" value=\"x&amp;y\"/></paramList>";

	@Test
	public void handleErrorsReportsExceptionOrReasonWithTheParameters() {
		Object[] params = params("page", "Echo", "a", "x&y");
		String reply = WebserviceControllerHelper.handleErrors(params, new IllegalStateException("broken"));
		assertTrue(reply, reply.startsWith("<error><ErrorMessage "));
		assertTrue(reply, reply.contains(" name=\"java.lang.IllegalStateException\""));
		assertTrue(reply, reply.contains(" message=\"broken\""));
		assertTrue(reply, reply.endsWith("</ErrorMessage>" + PARAM_LIST + "</error>"));

		// With no exception message, the message attribute falls back to the exception's class
		// name.
		reply = WebserviceControllerHelper.handleErrors(params, new IllegalStateException());
		assertTrue(reply, reply.contains(" message=\"java.lang.IllegalStateException\""));

		// With no exception, only the reason is written, as the message attribute with no name
		// attribute, and the ErrorMessage element still gets a separate end tag.
		reply = WebserviceControllerHelper.handleErrors(null, params, null, "Nothing to echo");
		assertEquals("<error><ErrorMessage message=\"Nothing to echo\"></ErrorMessage>" + PARAM_LIST + "</error>", reply);
	}

	@Test
	public void redirectCommandRunsThePageAgainWithTheNewParameters() throws Exception {
		WebserviceServletRequest request = new WebserviceServletRequest(params("page", "Echo", "a", "1"), bindSession(), null);
		PageRequest pageRequest = new PageRequest(request, new WebserviceServletResponse(), new PageServlet());
		WebserviceControllerHelper helper = new WebserviceControllerHelper();
		helper.pageControllerHandlePage(pageRequest);
		// resetParameters replaces the parameters of the same request, and the second run appends
		// to the same XMLData, so the reply holds both echo elements in run order.
		request.resetParameters(params("page", "Echo", "b", "2"));
		helper.redirectCommand(pageRequest);
		assertEquals("<echo><param name=\"a\" value=\"1\"/></echo><echo><param name=\"b\" value=\"2\"/></echo>",
			pageRequest.getXMLData().toString());
	}

	@Test
	public void missingPageDataFileOrPageClassFailsTheCommand() {
		String[][] cases = {{"missing.properties", "Echo", "missing.properties"},
			{"test-pages.properties", "Missing", "Unable to create page"}};
		for (int i = 0; i < cases.length; i++) {
			WebserviceServletRequest request = new WebserviceServletRequest(params("page", cases[i][1]), bindSession(), null);
			PageRequest pageRequest = new PageRequest(request, new WebserviceServletResponse(), new PageServlet());
			// PageDataFile is static, so it is restored in finally even when an assertion fails,
			// keeping later cases and tests on the default file.
			String pageDataFile = PageController.PageDataFile;
			PageController.PageDataFile = cases[i][0];
			try {
				new WebserviceControllerHelper().pageControllerHandlePage(pageRequest);
				fail("the command must fail: " + cases[i][0] + " " + cases[i][1]);
			} catch (ServiceException e) {
				// A missing file shows by its name, carried from PageController's IOException
				// message; an unloadable class shows by the text Unable to create page.
				assertTrue(e.getMessage(), e.getMessage().contains(cases[i][2]));
			} finally {
				PageController.PageDataFile = pageDataFile;
			}
		}
	}
}
