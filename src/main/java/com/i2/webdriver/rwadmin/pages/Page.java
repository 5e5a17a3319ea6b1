package com.i2.webdriver.rwadmin.pages;

import java.util.Hashtable;

/**
 * This is the interface that the page classes implement.
 */
public interface Page {
	public void handlePage(Hashtable beans, PageRequest pageRequest) throws Exception;
}
