/*
 * Serves as the HTTP response of a command that has no live HTTP exchange: headers, status,
 * cookies, redirects and buffer calls are dropped, and the getters answer null, zero or false. Its
 * only effect is in sendError, which marks the command aborted by setting the session attributes
 * Abort and Abort_Reason through the PageRequest given to setPageRequest. setPageRequest has to be
 * called before any sendError.
 */
package com.i2.webservice.servlet;

import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * The response of a webservice command: the reply is the page request's
 * XMLData, so this response writes nothing. An error aborts the command.
 */
public class WebserviceServletResponse implements HttpServletResponse{
	
	private PageRequest pageRequest = null;
	
	public void setPageRequest(PageRequest pageRequest)
	{
		this.pageRequest = pageRequest;
	}
	
	public void sendError(int code, String message)
	{
		// Abort is the flag, Abort_Reason the text that the error reply shows.
		pageRequest.setSessionAttribute("Abort", Boolean.TRUE);//$NON-NLS-1$
		// The reason falls back to the status code as text, so sendError(404) records "404"; where
		// no session is bound, PageRequest.setSessionAttribute drops both attributes.
		pageRequest.setSessionAttribute("Abort_Reason", message != null ? message : String.valueOf(code));//$NON-NLS-1$
	}
	
	public void sendError(int code)
	{
		sendError(code, null);
	}
	
	///////////// HttpServletResponse Methods
	public void addCookie(Cookie cookie)
	{
	}
	
	public boolean containsHeader(String name)
	{
		return false;
	}
	
	public String encodeURL(String url)
	{
		return null;
	}
	
	public String encodeRedirectURL(String url)
	{
		return null;
	}
	
	public String encodeUrl(String url)
	{
		return null;
	}
	
	public String encodeRedirectUrl(String url)
	{
		return null;
	}
	
	public void sendRedirect(String location)
	{
	}
	
	public void setDateHeader(String name, long date)
	{
	}
	
	public void addDateHeader(String name, long date)
	{
	}
	
	public void setHeader(String name, String value)
	{
	}
	
	public void addHeader(String name, String value)
	{
	}
	
	public void setIntHeader(String name, int value)
	{
	}
	
	public void addIntHeader(String name, int value)
	{
	}
	
	public void setStatus(int code)
	{
	}
	
	public void setStatus(int code, String message)
	{
	}
	
	///////////// ServletResponse Methods
	public String getCharacterEncoding()
	{
		return null;
	}
	
	public ServletOutputStream getOutputStream()
	{
		// No stream or writer is given out; a page's reply goes into the PageRequest's XMLData.
		return null;
	}
	
	public java.io.PrintWriter getWriter()
	{
		return null;
	}
	
	public void setContentLength(int length)
	{
	}
	
	public void setContentType(String type)
	{
	}
	
	public void setBufferSize(int size)
	{
	}
	
	public int getBufferSize()
	{
		return 0;
	}
	
	public void flushBuffer()
	{
	}
	
	public void resetBuffer()
	{
	}
	
	/**
	 * Nothing is ever sent, so the response never counts as committed.
	 */
	public boolean isCommitted()
	{
		return false;
	}
	
	public void reset()
	{
	}
	
	public void setLocale(Locale locale)
	{
	}
	
	public Locale getLocale()
	{
		return null;
	}
}
