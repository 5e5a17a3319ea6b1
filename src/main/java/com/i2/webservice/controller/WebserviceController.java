package com.i2.webservice.controller;

import java.rmi.Remote;

/**
 * This is the Remote Interface for the WebserviceController
 * implementation.
 */
public interface WebserviceController extends Remote
{
    public String executeCommand(Object[] operation)
        throws java.rmi.RemoteException;                   
}
