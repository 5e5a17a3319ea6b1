package com.i2.webdriver.rwadmin.pages;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class runs the pages listed in the page data file.
 */
public class PageController {
	/** the class-path properties file that lists the pages: page name=page class */
	public static String PageDataFile = "pages.properties";

	private Properties pages = new Properties();

	/**
	 * Constructor for PageController: reads the page data file.
	 *
	 * @exception IOException if the page data file can't be read
	 */
	public PageController() throws IOException {
		InputStream in = PageController.class.getClassLoader().getResourceAsStream(PageDataFile);
		if (in == null) {
			throw new IOException("Page data file not found: " + PageDataFile);
		}
		try {
			pages.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Runs the page listed under the given name.
	 *
	 * @param pageName the name of the page
	 * @param beans the beans of the session
	 * @param pageRequest PageRequest containing request related data
	 * @return false if the page is not listed, else true
	 * @exception PageControllerException if the page can't be created or fails
	 */
	public boolean handlePage(String pageName, Hashtable beans, PageRequest pageRequest)
		throws PageControllerException {
		String className = pageName == null ? null : pages.getProperty(pageName);
		if (className == null) {
			return false;
		}
		Page page;
		try {
			page = (Page) Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new PageControllerException("Unable to create page '" + pageName + "'", e);
		}
		try {
			page.handlePage(beans, pageRequest);
		} catch (Exception e) {
			throw new PageControllerException("Page '" + pageName + "' failed", e);
		}
		return true;
	}
}
