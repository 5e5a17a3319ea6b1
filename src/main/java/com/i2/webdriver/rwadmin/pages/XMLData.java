/*
 * Builds an XML text in one growing buffer: start tags, end tags and text elements are appended in
 * call order, so callers nest and close tags themselves, and nothing checks that each start tag
 * gets its end tag. Tag names go in as given, while element text and attribute values pass through
 * escape, which replaces the ampersand, both angle brackets and the double quote with entities.
 * toString gives everything appended so far.
 */
package com.i2.webdriver.rwadmin.pages;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class builds the XML data that a page request answers with.
 */
public class XMLData {
	private StringBuffer data = new StringBuffer();

	public void addStartTag(String tag) {
		addStartTag(tag, null);
	}

	public void addStartTag(String tag, Hashtable attributes) {
		openTag(tag, attributes);
		data.append('>');
	}

	public void addEndTag(String tag) {
		data.append("</").append(tag).append('>');
	}

	/**
	 * Adds one element with its text, or an empty element where there is no text.
	 */
	public void addString(String tag, String value, Hashtable attributes) {
		openTag(tag, attributes);
		// An empty string counts as no text, so addString("item", "", null) gives <item/>.
		if (value == null || value.length() == 0) {
			data.append("/>");
		} else {
			data.append('>').append(escape(value));
			addEndTag(tag);
		}
	}

	public String toString() {
		return data.toString();
	}

	private void openTag(String tag, Hashtable attributes) {
		data.append('<').append(tag);
		// Attributes are written in the Hashtable's enumeration order, which need not be the order
		// they were put in; a null value prints as the text null by way of String.valueOf.
		if (attributes != null) {
			for (Enumeration keys = attributes.keys(); keys.hasMoreElements();) {
				Object key = keys.nextElement();
				data.append(' ').append(key).append("=\"")
					.append(escape(String.valueOf(attributes.get(key)))).append('"');
			}
		}
	}

	private static String escape(String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
