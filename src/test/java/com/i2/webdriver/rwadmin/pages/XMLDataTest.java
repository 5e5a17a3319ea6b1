/*
 * Checks that addString escapes the double quote, ampersand and angle brackets both in an
 * attribute value and in element text, and that tags nest in call order.
 */
package com.i2.webdriver.rwadmin.pages;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class XMLDataTest {
	@Test
	public void attributeValuesAndTextAreEscaped() {
		XMLData xmlData = new XMLData();
		Hashtable attributes = new Hashtable();
		attributes.put("value", "\"a\" & <b>");
		xmlData.addStartTag("list");
		xmlData.addString("item", "x < y & y > \"z\"", attributes);
		xmlData.addEndTag("list");
		assertEquals("<list><item value=\"&quot;a&quot; &amp; &lt;b&gt;\">x &lt; y &amp; y &gt; &quot;z&quot;</item></list>",
			xmlData.toString());
	}
}
