/*
 * Stand-in for the platform's monitor manager, which can't be had: its
 * monitors write each trace line, with the monitor's name, to standard output.
 */
package com.dassault_systemes.catjsystem.catjsymonitor;

public class CATMonitorManager {
	public static CATIMonitor get(final String name) {
		return new CATIMonitor() {
			public void traceText(String text) {
				System.out.println("[" + name + "] " + text);
			}
		};
	}
}
