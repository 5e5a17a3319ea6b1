package com.i2.webdriver.rwadmin.pages;

/**
 * This exception reports a page that could not be created or that failed.
 */
public class PageControllerException extends Exception {
	public PageControllerException(String message, Throwable cause) {
		super(message, cause);
	}
}
