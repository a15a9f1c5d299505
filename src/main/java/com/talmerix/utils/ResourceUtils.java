/*
 * Opens a named resource from the class path first, then as a file path; it returns null when
 * neither opens, because fallback failures are swallowed.
 */
package com.talmerix.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ResourceUtils {
	public static InputStream getResourceAsStream(String string) {
		InputStream stream = ResourceUtils.class.getClassLoader().getResourceAsStream(string);
		if (stream == null) {
			try {
				File file = new File(string);
				if (! file.exists()) {
					System.out.println(ResourceUtils.class.getName()+" Could not find "+string);
				}
				stream = new FileInputStream(file);
			} catch (Throwable t) {
			}
		}
		return stream;
	}
	
	/**
	 * Same lookup through the given class loader, without the missing-file message.
	 */
	public static InputStream getResourceAsStream(ClassLoader classLoader, String string) {
		InputStream stream = classLoader.getResourceAsStream(string);
		if (stream == null) {
			try {
				stream = new FileInputStream(new File(string));
			} catch (Throwable t) {
			}
		}
		return stream;
	}
}
