/*
 * Static helpers that build text: repeated appends, joining with separators, turning constant
 * names into words and reading a whole stream as a string.
 */
package com.talmerix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Locale;

/**
 * Static string helpers.
 */
public class StringUtils
{
	/**
	 * An n of zero or less appends nothing.
	 */
	public static void appendMany( StringBuilder builder, int n, String s )
	{
		for (int i = 0; i < n; i++)
			builder.append(s);
	}

	/**
	 * Example: "MAJOR_PENTATONIC" gives "major pentatonic".
	 */
	public static String constantToNormalString( String s )
	{
		return s.replace('_', ' ').toLowerCase(Locale.ROOT);
	}

	/**
	 * Reads the whole stream as UTF-8 and closes it.
	 */
	public static String inputStreamToString( InputStream in ) throws IOException
	{
		// The try-with-resources block closes the stream even when the transfer or the decoding
		// fails.
		try (InputStream is = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			is.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}

	/**
	 * Appends a, sep, b, sep, c.
	 */
	public static void mergeWithSeparator( StringBuilder builder, Collection<String> parts, String sep )
	{
		// The first flag puts the separator only between parts; an empty collection appends
		// nothing.
		boolean first = true;
		for (String part : parts)
		{
			if (!first)
				builder.append(sep);
			builder.append(part);
			first = false;
		}
	}

	public static String mergeWithSeparator( String[] parts, String sep )
	{
		// String.join gives an empty string for no parts and writes a null element as the text
		// null.
		return String.join(sep, parts);
	}
}
