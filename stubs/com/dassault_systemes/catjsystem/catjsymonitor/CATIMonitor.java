/*
 * Stand-in for the platform's trace monitor interface, which can't be had.
 */
package com.dassault_systemes.catjsystem.catjsymonitor;

public interface CATIMonitor {
	public void traceText(String text);
}
