/*
 * True when there is no security manager or its class-loader check passes; false if anything
 * throws.
 */
package com.talmerix.utils;

public class SecurityUtils {
	public static boolean canCreateClassLoader() {
		boolean OK;
		try {
			SecurityManager securityManager = System.getSecurityManager();
			if(securityManager != null) {
				securityManager.checkCreateClassLoader();
			}
			OK = true;
		} catch(Throwable t) {
			OK = false;
		}
		return OK;
	}
}
