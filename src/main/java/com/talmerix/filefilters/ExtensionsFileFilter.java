package com.talmerix.filefilters;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Chooser filter for the given file extensions (without dots, case ignored); directories always
 * pass. With no extensions every file passes.
 */
public class ExtensionsFileFilter extends FileFilter
{
	FileNameExtensionFilter filter;

	public ExtensionsFileFilter( String[] extensions )
	{
		if (extensions.length > 0)
			filter = new FileNameExtensionFilter("*." + String.join(", *.", extensions), extensions);
	}

	@Override
	public boolean accept( File f )
	{
		return filter == null || filter.accept(f);
	}

	@Override
	public String getDescription()
	{
		return filter == null ? "All files" : filter.getDescription();
	}
}
