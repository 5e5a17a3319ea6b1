/*
 * Runs a page-driven application as a JAX-RPC service endpoint. Each executeCommand call wraps the
 * operation arguments in servlet request and response adapters tied to the caller's HTTP session.
 * It runs the page through a shared PageServlet and returns the page's XML data as a string. The
 * PageServlet and helper are static, so they are created once and shared by all instances.
 * Failures are turned into a reply string by WebserviceControllerHelper.handleErrors rather than
 * thrown.
 */
package com.i2.webservice.controller;

import com.i2.ui.servlet.Format;
import com.i2.ui.servlet.PageServlet;
import com.i2.ui.utils.Output;
import com.i2.webdriver.rwadmin.pages.PageController;
import com.i2.webdriver.rwadmin.pages.PageControllerException;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webservice.servlet.WebserviceServletConfig;
import com.i2.webservice.servlet.WebserviceServletContext;
import com.i2.webservice.servlet.WebserviceServletRequest;
import com.i2.webservice.servlet.WebserviceServletResponse;

import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

/**
 * This is the implementation for the WebserviceController
 * service endpoint.
 */
public class WebserviceControllerImpl implements ServiceLifecycle, WebserviceController
{
    /**
     * Built lazily on the first executeCommand under the class lock, then reused by every
     * instance.
     */
    private static PageServlet pageServlet;
    /**
     * Created by init or executeCommand, whichever finds it null first.
     */
    private static WebserviceControllerHelper helper;
    protected ServletEndpointContext endpointContext;
    

    /**
     * The cast sits outside the try, so a context of the wrong type escapes as ClassCastException
     * rather than ServiceException.
     */
    public void init(Object context)throws javax.xml.rpc.ServiceException
    {
        endpointContext = (ServletEndpointContext) context;
        
        // Errors while creating the helper are printed and rethrown as ServiceException so the
        // runtime sees init fail.
        try {
            
            if (helper == null ) {
              helper = new WebserviceControllerHelper();
            }
      if(Output.Debug) Output.write("Initializing WebserviceController", 1);
      
            if(Output.Debug) Output.write("WebserviceController", 1);
        }
        catch (Throwable e)
        {
           e.printStackTrace();
           throw new javax.xml.rpc.ServiceException(e);
        }
    }
    
    public void destroy()
    {
    }
    

  // WebserviceController Implementation
    public String executeCommand(java.lang.Object[] operation) throws java.rmi.RemoteException
    {
        // Declared before the try so the finally block can reach it.
        PageRequest pageRequest = null;
        try {
  
            if (helper == null ) {
              helper = new WebserviceControllerHelper();
            }

            Output.write("Executing Command", 1);
        // Taken from the current CATSession's "HTTP.SessionObject" property, so page beans and
        // abort flags live in the same session across calls.
        HttpSession session = (HttpSession)
            com.dassault_systemes.catjsystem.CATSession.getCurrentSession().getProperty(
                "HTTP.SessionObject");
        HttpServletRequest request =
            new WebserviceServletRequest(operation, session, this);
        HttpServletResponse response = new WebserviceServletResponse();
        
        WebserviceServletContext servletContext = new WebserviceServletContext();
        
        // Locking on the class stops concurrent first calls from each building a servlet. The
        // field is assigned only after init succeeds, so a failed init leaves it null and the next
        // call retries.
        synchronized (WebserviceControllerImpl.class) {
        if (pageServlet == null) {
          PageServlet servlet = new PageServlet();
          servlet.init(new WebserviceServletConfig("PageServlet", servletContext));
          pageServlet = servlet;
        }
        }
        // When no locale is found, the PageRequest constructor without a locale is used.
        Locale locale = Format.getLocale(request,response);

        if ( locale == null )
        pageRequest = new PageRequest(request, response, pageServlet);
        else
        pageRequest = new PageRequest(request, response, pageServlet, locale);
        ((WebserviceServletResponse) response).setPageRequest(pageRequest);
        
        
        
        helper.pageControllerHandlePage(pageRequest);
        
          request.setAttribute("CSM.PageRequest",pageRequest);
          
          // Only the presence of Abort is tested, not its value. handleErrors runs only when
          // Abort_Reason is also set, and its return value is discarded, so the reply is still the
          // page XML below.
          if (pageRequest.getSessionAttribute("Abort") !=null) {
            String reason = (String) pageRequest.getSessionAttribute("Abort_Reason");
            if (reason != null) 
              WebserviceControllerHelper.handleErrors(pageRequest.getXMLData(), operation, null, reason);
          }
          
          return pageRequest.getXMLData().toString();
          
        } catch (final Exception e) {
          	e.printStackTrace();
          	return WebserviceControllerHelper.handleErrors(operation, e);
        }catch (Error err) {
          	err.printStackTrace();
          	return WebserviceControllerHelper.handleErrors(operation, err);
        }
        catch (final Throwable t) {
          t.printStackTrace();
        return WebserviceControllerHelper.handleErrors(operation, t);
        } finally {
          // the request may not have been created if setup failed
          if (pageRequest != null) {
          // Cleared in finally so a reason set during this call does not carry into the session's
          // next call.
          pageRequest.setSessionAttribute("Abort", new Boolean(false));
            pageRequest.setSessionAttribute("Abort_Reason",null);
          }

        }
    }
    
    /**
     * Resolves the controller and page name from pageServlet, which must already be set, and runs
     * the page with the session's bean table. Any failure, including an unrecognised page, is
     * rethrown as ServiceException.
     */
    private void pageControllerHandlePage(
        final PageRequest pageRequest)
        throws ServiceException {
        final HttpSession session = pageRequest.getServletRequest().getSession();

        final HttpServletRequest httpServletRequest = pageRequest.getServletRequest();
        final HttpServletResponse httpServletResponse = pageRequest.getServletResponse();
        final WebserviceServletContext servletContext = new WebserviceServletContext();

        PageController controller = null;
        try {
            controller = pageServlet.getPageController(
                servletContext, httpServletRequest, httpServletResponse);
        } catch (Throwable throwable) {
            if(Output.Debug) Output.write("Failed to get page controller", 1);
            throwable.printStackTrace();
            
            throw new ServiceException(throwable);        }


        if (controller == null) {
            if(Output.Debug) Output.write("Failed to get page controller", 1);
            throw new ServiceException("Unable to create PageController object");
        }

        // Beans are kept per session under "beans". A new table with initial capacity 5 is stored
        // on first use so later pages share it.
        Hashtable beans = (Hashtable) session.getAttribute("beans");

        if (beans == null) {
            beans = new Hashtable(5);
            session.setAttribute("beans", beans);
        }
                
        try {
            String pageName = pageServlet.getPageName(
                                  httpServletRequest, httpServletResponse);

            Output.write("Executing Page: " + pageName, 1);
            // A false result means the controller did not handle this page name. The Exception
            // thrown here is caught by the Throwable handler below and wrapped.
            if (!controller.handlePage(pageName, beans, pageRequest)) {
                throw new Exception("  Page :: '" + pageName + "' not found in "
                                    + "PageController.PageDataFile");
            }
        } catch (PageControllerException pce) {
            if(Output.Debug) Output.write("Caught exception while handling page", 1);
            pce.printStackTrace();
            throw new ServiceException(pce);
        } catch (Throwable se) {
            if(Output.Debug) Output.write("Caught exception while handling page", 1);
        		se.printStackTrace();
            throw new ServiceException(se);
        }

    }
}
