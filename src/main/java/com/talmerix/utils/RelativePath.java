/*
 * Returns a file's path relative to a directory that contains it, comparing canonical paths.
 */
package com.talmerix.utils;

import java.io.File;

public class RelativePath {
	public static String getRelativePath(File leafFile, File baseDirectoryFile) {
		try {
			String leafPath = leafFile.getCanonicalPath();

			String baseDirectoryPath = baseDirectoryFile.getCanonicalPath();
			// The base must be followed by a separator: base /a/b with leaf /a/b/c.txt gives
			// c.txt, while /a/bc/x, or /a/b itself, is rejected.
			if (leafPath.length() > baseDirectoryPath.length()) {
				if (leafPath.substring(0, baseDirectoryPath.length()).equals(baseDirectoryPath)
						&& leafPath.charAt(baseDirectoryPath.length()) == File.separatorChar) {
					return leafPath.substring(baseDirectoryPath.length()+1);
				} else {
					throw new IllegalArgumentException("leaf file path must start with baseDirectoryPath");
				}
			} else {
				throw new IllegalArgumentException("baseDirectory path is longer than leaf file path.");
			}
		} catch (Exception e) {
			throw new RuntimeException("Error determining relative path", e);
		}
	}
}
