/*
 * Runs end to end against the service on localhost port 8080 by posting a SOAP 1.1, RPC-encoded
 * executeCommand call and reading back the executeCommandReturn text. Each name, value pair
 * becomes one Parameter item of the operation array, so the reply is the XML the page built, or
 * the error reply when the command aborts. The tests depend on the running service and fail with a
 * connection error when it isn't there.
 */
package com.i2.webservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** Calls the service that jetty:start serves for the integration tests. */
public class WebserviceControllerIT {
	private static final String SERVICE = "http://localhost:8080/services/WebserviceController";

	private static String executeCommand(String... namesAndValues) throws Exception {
		StringBuilder items = new StringBuilder();
		// namesAndValues has to hold an even count, since each step reads a name and the value
		// after it.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			items.append("<item xsi:type=\"ns:Parameter\"><name>").append(namesAndValues[i])
				.append("</name><value>").append(namesAndValues[i + 1]).append("</value></item>");
		}
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:ns=\"urn:com.i2.webservice\">"
			+ "<soapenv:Body soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><executeCommand>"
			+ "<operation xsi:type=\"soapenc:Array\" soapenc:arrayType=\"ns:Parameter[" + namesAndValues.length / 2 + "]\">"
			+ items + "</operation></executeCommand></soapenv:Body></soapenv:Envelope>";
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		// An empty quoted SOAPAction header is sent because SOAP 1.1 over HTTP requires the header
		// to be present.
		connection.setRequestProperty("SOAPAction", "\"\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(envelope.getBytes("UTF-8"));
		}
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			// The parser decodes the entities, so the text content of the first
			// executeCommandReturn element is the command's XML reply as a plain string.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("executeCommandReturn").item(0).getTextContent();
		}
	}

	@Test
	public void echoPageAnswersWithEveryValue() throws Exception {
		// Repeated names are kept, each value giving its own param element in the order sent.
		assertEquals("<echo><param name=\"a\" value=\"1\"/><param name=\"a\" value=\"2\"/></echo>",
			executeCommand("page", "Echo", "a", "1", "a", "2"));
	}

	@Test
	public void abortedCommandAnswersWithTheError() throws Exception {
		assertEquals("<error><ErrorMessage message=\"Nothing to echo\"></ErrorMessage>"
			+ "<paramList><param name=\"page\" value=\"Echo\"/></paramList></error>", executeCommand("page", "Echo"));
	}

	@Test
	public void wsdlDescribesExecuteCommand() throws Exception {
		try (Scanner wsdl = new Scanner(new URL(SERVICE + "?wsdl").openStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole stream as one token.
			assertTrue(wsdl.useDelimiter("\\A").next().contains("<wsdl:operation name=\"executeCommand\""));
		}
	}
}
