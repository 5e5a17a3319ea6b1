/*
 * Tests PageController against the class-path file test-pages.properties: a listed name runs its
 * page class, an unlisted name answers false, and failures come out as PageControllerException
 * with the cause kept. An Error thrown by a page passes through unwrapped, because handlePage
 * catches only Exception. TestPage takes its behaviour from the beans table, so one class covers
 * the run and each failure.
 */
package com.i2.webdriver.rwadmin.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import org.junit.Test;

public class PageControllerTest {
	/** A page that throws the bean "failure", if any, or else records its run. */
	public static class TestPage implements Page {
		public void handlePage(Hashtable beans, PageRequest pageRequest) throws Exception {
			Object failure = beans.get("failure");
			if (failure instanceof Exception) throw (Exception) failure;
			if (failure instanceof Error) throw (Error) failure;
			beans.put("ran", Boolean.TRUE);
		}
	}

	private PageController controller() throws Exception {
		String pageDataFile = PageController.PageDataFile;
		// PageDataFile is static and read by the constructor, so it is swapped only around the
		// constructor call and restored in finally, keeping other code on the default file.
		PageController.PageDataFile = "test-pages.properties";
		try {
			return new PageController();
		} finally {
			PageController.PageDataFile = pageDataFile;
		}
	}

	@Test
	public void unlistedPageIsNotHandledAndListedPageRuns() throws Exception {
		Hashtable beans = new Hashtable();
		// A null PageRequest is enough here, as TestPage never uses it.
		assertFalse(controller().handlePage("Nope", beans, null));
		assertTrue(controller().handlePage("Test", beans, null));
		assertEquals(Boolean.TRUE, beans.get("ran"));
	}

	@Test
	public void pageFailuresComeOutAsPageControllerExceptionButErrorsPass() throws Exception {
		Hashtable beans = new Hashtable();
		Exception exception = new Exception("page failed");
		beans.put("failure", exception);
		try {
			controller().handlePage("Test", beans, null);
			fail();
		} catch (PageControllerException e) {
			assertSame(exception, e.getCause());
		}
		try {
			controller().handlePage("Missing", beans, null);
			fail();
		} catch (PageControllerException e) {
			// Missing is listed but names no loadable class, so Class.forName fails and that
			// ClassNotFoundException becomes the cause.
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
		Error error = new Error("page error");
		beans.put("failure", error);
		try {
			controller().handlePage("Test", beans, null);
			fail();
		} catch (Error e) {
			assertSame(error, e);
		}
	}
}
