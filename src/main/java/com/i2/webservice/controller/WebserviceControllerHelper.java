package com.i2.webservice.controller;

import com.i2.webservice.model.Parameter;
import com.i2.ui.servlet.PageServlet;
import com.i2.ui.utils.Output;
import com.i2.webdriver.rwadmin.pages.PageController;
import com.i2.webdriver.rwadmin.pages.PageControllerException;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;
import com.i2.webservice.servlet.WebserviceServletContext;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.rpc.ServiceException;

/**
 * This class provides a set of services to the WebserviceControllerImpl class.
 */
public class WebserviceControllerHelper {
	/* CONSTANTS */
	private static final String XD_ERROR = "error";
	private static final String XD_EXCEPTION = "exception";
	private static final String XD_ERROR_MESSAGE = "ErrorMessage";
	private static final String XD_MESSAGE = "message";
	private static final String XD_PARAMLIST = "paramList";
	private static final String XD_PARAM = "param";
	private static final String XD_NAME = "name";
	private static final String XD_VALUE = "value";
	private static final String XD_EMPTY_STRING = "";
	
	
	
	
	/**
	 *  This method redirects the command and processes it accordingly.
	 * 
	 * @param  pageRequest PageRequest object containing data about the command
	 * @exception ServiceException
	 */
	public void redirectCommand(PageRequest pageRequest) throws ServiceException {
		Output.write("Redirecting Command", 1);
		
		try {
			pageControllerHandlePage(pageRequest);
		} catch (ServiceException se) {
			se.printStackTrace();
			throw se;
		}
	}
	
	/**
	 * This method calls the PageController class to process the webservice command.
	 * 
	 * @param pageRequest PageRequest containing request related data 
	 * @exception ServiceException
	 */
    protected void pageControllerHandlePage(
        final PageRequest pageRequest)
        throws ServiceException {
      final HttpSession session =
        (HttpSession)com.dassault_systemes.catjsystem.CATSession.getCurrentSession().getProperty("HTTP.SessionObject");

        final HttpServletRequest httpServletRequest = pageRequest.getServletRequest();
        final HttpServletResponse httpServletResponse = pageRequest.getServletResponse();
        final WebserviceServletContext servletContext = new WebserviceServletContext();

        PageController controller = null;
        PageServlet servlet = (PageServlet)pageRequest.getHttpServlet();
        try {
            controller = servlet.getPageController(
                servletContext, httpServletRequest, httpServletResponse);
        } catch (Throwable throwable) {
            if(Output.Debug) Output.write("Failed to get page controller", 1);
            throwable.printStackTrace();
            
            throw new ServiceException(throwable);        }


        if (controller == null) {
            if(Output.Debug) Output.write("Failed to get page controller", 1);
            throw new ServiceException("Unable to create PageController object");
        }

        Hashtable beans = (Hashtable) session.getAttribute("beans");

        if (beans == null) {
            beans = new Hashtable(5);
            session.setAttribute("beans", beans);
        }
                
        try {
            String pageName = servlet.getPageName(
                                  httpServletRequest, httpServletResponse);

            Output.write("Executing Page: " + pageName, 1);
            if (!controller.handlePage(pageName, beans, pageRequest)) {
                throw new Exception("  Page :: '" + pageName + "' not found in "
                                    + "PageController.PageDataFile");
            }
        } catch (PageControllerException pce) {
        	System.out.println("Caught exception while handling page WebserviceControllerHelper 1");
            if(Output.Debug) Output.write("Caught exception while handling page", 1);
            pce.printStackTrace();
            throw new ServiceException(pce);
        } catch (Exception e) {
        	System.out.println("Caught exception while handling page WebserviceControllerHelper 3");
           e.printStackTrace();
           throw new ServiceException(e);
        } catch (Throwable se) {
        	System.out.println("Caught exception while handling page WebserviceControllerHelper 2");
            if(Output.Debug) Output.write("Caught exception while handling page", 1);
        		se.printStackTrace();
            throw new ServiceException(se);
        }

    }

    
    
    
    
    
	
	/**
	 * Creates an XML parsable error return string from the array of given
	 * parameters and exception or null if none.
	 *
	 * @param parameters an array of Parameter objects
	 * @param e an exception that was generated from a command execution attempt
	 * @return XML parsable error message string
	 */
	static String handleErrors(Object[] parameters, Throwable e) {
		return handleErrors(null, parameters, e, null);
	}
	
	
	/**
	 * Creates an XML parsable error return string from the array of given
	 * parameters and exception or null if none.
	 *
	 * @param xmldata data object to append the error to
	 * @param parameters an array of Parameter objects
	 * @param e an exception that was generated from a command execution attempt
	 * @param errorMessage a string describing what error occurred
	 * @return XML parsable error message string
	 */
	static String handleErrors(XMLData xmldata, Object[] parameters, 
		Throwable e, String errorMessage) {
		if (xmldata == null) {
			xmldata = new XMLData();
		}
		
		xmldata.addStartTag(XD_ERROR);
		
		// A hashtable to hold all the parameters for the tag.
		Hashtable params = new Hashtable();
		
		if (e != null) {
			String errMessage = e.getMessage();
			
			// if the exception has no message, use the string form of the exception
			if (errMessage == null) {
				errMessage = e.toString();
			}

			if (errMessage == null) {
				// if it's still null we will just say no error message.
				errMessage = "No Error Message found";
			}
			
			params.put(WebserviceControllerHelper.XD_NAME, e.getClass().getName());
			params.put(WebserviceControllerHelper.XD_MESSAGE, errMessage);
			
			xmldata.addStartTag(WebserviceControllerHelper.XD_ERROR_MESSAGE, params);
			xmldata.addEndTag(WebserviceControllerHelper.XD_ERROR_MESSAGE);
		} else {
			if (errorMessage == null) {
				// this is just a default string
				errorMessage = "No Message found";
			}

			// add the error message to the 'params'
			params.put(WebserviceControllerHelper.XD_MESSAGE, errorMessage);
			xmldata.addStartTag(WebserviceControllerHelper.XD_ERROR_MESSAGE, params);
			xmldata.addEndTag(WebserviceControllerHelper.XD_ERROR_MESSAGE);
		}
		
		xmldata.addStartTag(XD_PARAMLIST);
		if (parameters != null) {
			for (int i = 0; i < parameters.length; i++) {
				params.clear();
				
				Parameter param = (Parameter)parameters[i];
				String name = param.getName();
				String value = param.getValue();
				System.out.println("test SDM name = " + name+" value="+value);
				if (name != null) {
					params.put(WebserviceControllerHelper.XD_NAME, name);
				}
				
				if (value != null) {
					params.put(WebserviceControllerHelper.XD_VALUE, value);
				}
				
				xmldata.addString(WebserviceControllerHelper.XD_PARAM,
					WebserviceControllerHelper.XD_EMPTY_STRING, params);
			}
		}
		
		xmldata.addEndTag(XD_PARAMLIST);
		xmldata.addEndTag(XD_ERROR);
		
		return xmldata.toString();
	}
}
