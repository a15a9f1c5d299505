package com.talmerix.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Utility methods for copying
 *
 */
public class CopyUtils
{
	/**
	 * Private constructor to prevent instantiating this utilities class
	 */
	private CopyUtils()
	{
		// prevent instantiation of this utilities class
	}

	/**
	 * Make a deep copy of a given object by using Serialization.
	 * Attention: The object and all of its content must be serializable! 
	 * @param object
	 * @return Object
	 * @throws Exception
	 */
	public static Object makeDeepCopy( Object object ) throws Exception
	{
		// Both streams are declared outside the try so the finally block can close whichever one
		// was opened, even if writing or reading throws.
		ObjectOutputStream objectOutputStream = null;
		ObjectInputStream objectInputStream = null;
	
		try
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			objectOutputStream = new ObjectOutputStream( byteArrayOutputStream );
			objectOutputStream.writeObject( object );	// write the given object as an output stream
			// Flushing before toByteArray() pushes any buffered serialization bytes into the
			// array, so the reader sees the complete stream.
			objectOutputStream.flush();		// flush output stream
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream( byteArrayOutputStream.toByteArray() );
			objectInputStream = new ObjectInputStream( byteArrayInputStream );
	        // The result is built fresh from the bytes, so it shares no references with the given
	        // object.
	        return objectInputStream.readObject(); // read object from input stream and return it as object
		}
		catch( Exception e )
		{
			throw e;
		}
		finally
		{
			if ( objectOutputStream != null )
			{
				objectOutputStream.close();
			}
			if ( objectInputStream != null )
			{
				objectInputStream.close();
			}
		}
		
	}// makeDeepCopy()
}
