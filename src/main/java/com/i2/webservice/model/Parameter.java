/*
 * Holds a name and value string pair whose equals and hashCode compare both fields null-safely.
 * They use per-thread ThreadLocal slots that are created lazily on first use.
 */
package com.i2.webservice.model;

import java.io.Serializable;

public class Parameter implements Serializable {
    private String name;
    private String value;
    
    /**
     * Both ThreadLocals are transient, so after deserialization they start null and equals or
     * hashCode creates them again.
     */
    private transient ThreadLocal history;
    private transient ThreadLocal hashHistory;
    
    public Parameter() {
    }
    
    public Parameter(String name, String value) {
    	this.name = name;
    	this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
    
    public boolean equals(Object obj) {
		if (obj == null)
		    return false;
		else if (obj.getClass() != this.getClass())
		    return false;
	
		Parameter bean = (Parameter) obj;
		
		// Two nulls count as equal, and a null on one side only makes the result false.
		boolean doEquals = ((((this.value == null && bean.getValue() == null) || (this.value != null && (this.value).equals(bean.getValue()))) && ((this.name == null && bean.getName() == null) || (this.name != null && (this.name).equals(bean.getName())))));	
	
		if (doEquals) {
		    // Prevent recursion
		    if (history == null) {
				synchronized (this) {
				    // The second check inside the lock stops a thread that waited on the lock from
				    // replacing a ThreadLocal another thread has just created.
				    if (history == null) {
					    history = new ThreadLocal();
					}
				}
		    }
	
		    Parameter toCheck = (Parameter) history.get();
		    // When this thread has a Parameter stored, the result is whether bean is that very
		    // object.
		    if (toCheck != null)
			    return toCheck == bean;
	
		    if (this == obj)
			    return true;
	
		    history.set(obj);
		    history.set(null);
		}
	
		return doEquals;
    }

    public int hashCode() {
		if (hashHistory == null) {
		    synchronized (this) {
				if (hashHistory == null) {
				    hashHistory = new ThreadLocal();
				}
		    }
		}
	
		Parameter toCheck = (Parameter) hashHistory.get();
		// A call that re-enters on this thread while the hash is being computed returns 0.
		if (toCheck != null)	
		    return 0;
	
		hashHistory.set(this);
	
		// Example: with both fields null the hash is 1; otherwise it is 1 plus the hash of each
		// non-null field.
		int h = 1;	
		if ((getValue() != null)) h += getValue().hashCode();
		if ((getName() != null)) h += getName().hashCode();
	
		hashHistory.set(null);
	
		return h;
    }
}
