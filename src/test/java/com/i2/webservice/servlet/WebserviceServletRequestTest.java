/*
 * Tests WebserviceServletRequest, the request built from webservice Parameter objects: parameter
 * lookup with repeated names, replacing the parameters, tracing them to standard output, and
 * handing calls on to a live HttpServletRequest where one is given.
 */
package com.i2.webservice.servlet;

import static com.i2.webservice.Fakes.params;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.i2.webservice.Fakes;
import com.i2.webservice.model.Parameter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class WebserviceServletRequestTest {
	@Test
	public void parametersKeepRepeatedValuesSkipNullsAndAreReset() {
		// A null Parameter, a null name and a null value are each skipped, so only a is left, with
		// its two values in order.
		WebserviceServletRequest request = new WebserviceServletRequest(new Object[] {new Parameter("a", "1"),
			new Parameter(null, "x"), new Parameter("b", null), null, new Parameter("a", "2")}, (HttpSession) null, null);
		assertEquals("1", request.getParameter("a"));
		assertArrayEquals(new String[] {"1", "2"}, request.getParameterValues("a"));
		assertArrayEquals(new String[] {"1", "2"}, (String[]) request.getParameterMap().get("a"));
		// Names enumerate once per distinct name, not once per value.
		assertEquals(Collections.singletonList("a"), Collections.list(request.getParameterNames()));
		// resetParameters drops every earlier parameter rather than merging with them.
		request.resetParameters(params("c", "3"));
		assertNull(request.getParameter("a"));
		assertArrayEquals(new String[] {"3"}, request.getParameterValues("c"));
	}

	@Test
	public void passwordIsNeverTraced() {
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// Standard output is captured because the constructor traces the parameters there; the
		// original stream is put back in finally.
		System.setOut(new PrintStream(trace, true));
		try {
			new WebserviceServletRequest(params("PASSWORD", "secret", "user", "me"), (HttpSession) null, null);
		} finally {
			System.setOut(out);
		}
		assertFalse(trace.toString(), trace.toString().contains("secret"));
		// The other parameter is traced as Value = me, so tracing does run and only the PASSWORD
		// value is held back.
		assertTrue(trace.toString(), trace.toString().contains("Value = me"));
	}

	@Test
	public void liveRequestIsHandedOnAndAttributesAreKept() {
		HttpSession session = (HttpSession) Fakes.make(HttpSession.class, new HashMap());
		Map answers = new HashMap();
		answers.put("getSession", session);
		answers.put("getHeader", "text/xml");
		// The live request is a Fakes proxy: getSession and getHeader answer from the map whatever
		// their arguments, and attributes go to its own map.
		HttpServletRequest live = (HttpServletRequest) Fakes.make(HttpServletRequest.class, answers);
		WebserviceServletRequest request = new WebserviceServletRequest(params("a", "1"), live, null);
		assertSame(session, request.getSession());
		assertEquals("text/xml", request.getHeader("Content-Type"));
		request.setAttribute("CSM.PageRequest", "pr");
		assertEquals("pr", request.getAttribute("CSM.PageRequest"));
		// An attribute set on the wrapper reaches the live request as well.
		assertEquals("pr", live.getAttribute("CSM.PageRequest"));
		request.resetParameters(params("a", "2"));
		// After resetParameters the live request is no longer asked for headers, yet the session
		// stays the same one.
		assertNull(request.getHeader("Content-Type"));
		assertSame(session, request.getSession());
	}
}
