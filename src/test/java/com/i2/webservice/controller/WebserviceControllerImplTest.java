/*
 * Tests WebserviceControllerImpl.executeCommand through the calling thread's CATSession, whose
 * HTTP.SessionObject property gives the HttpSession that carries the abort flags between commands.
 * Errors come back as an error reply string rather than as thrown exceptions.
 */
package com.i2.webservice.controller;

import static com.i2.webservice.Fakes.bindSession;
import static com.i2.webservice.Fakes.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjsystem.CATSession;

import org.junit.Test;

public class WebserviceControllerImplTest {
	private final WebserviceControllerImpl controller = new WebserviceControllerImpl();

	@Test
	public void abortIsReportedOnceAndClearedForTheNextCommand() throws Exception {
		bindSession();
		// Echo with no other parameter aborts with the reason Nothing to echo; the next command on
		// the same session answers normally, so the abort is not carried over.
		assertEquals("<error><ErrorMessage message=\"Nothing to echo\"></ErrorMessage>"
			+ "<paramList><param name=\"page\" value=\"Echo\"/></paramList></error>",
			controller.executeCommand(params("page", "Echo")));
		assertEquals("<echo><param name=\"a\" value=\"1\"/></echo>",
			controller.executeCommand(params("page", "Echo", "a", "1")));
	}

	@Test
	public void commandWithoutSessionAnswersWithTheError() throws Exception {
		// Setting null removes the property, leaving no session; the NullPointerException that
		// follows comes back as an error reply listing the parameters.
		CATSession.getCurrentSession().setProperty("HTTP.SessionObject", null);
		String reply = controller.executeCommand(params("page", "Echo", "a", "1"));
		assertTrue(reply, reply.startsWith("<error><ErrorMessage "));
		assertTrue(reply, reply.contains(" name=\"java.lang.NullPointerException\""));
		assertTrue(reply, reply.endsWith("<paramList><param name=\"page\" value=\"Echo\"/>"
			+ "<param name=\"a\" value=\"1\"/></paramList></error>"));
	}

	@Test
	public void unknownPageAnswersWithTheError() throws Exception {
		bindSession();
		String reply = controller.executeCommand(params("page", "Nope"));
		assertTrue(reply, reply.startsWith("<error><ErrorMessage "));
		// A name not listed in the page data file is reported with this fixed text inside the
		// error reply.
		assertTrue(reply, reply.contains("Page :: 'Nope' not found in PageController.PageDataFile"));
	}
}
