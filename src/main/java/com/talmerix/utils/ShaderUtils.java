/*
 * Compiles OpenGL vertex and fragment shaders from text or files and links programs through
 * LWJGL's GL20 bindings. Each compile creates a shader object, uploads the source as a
 * zero-terminated byte buffer and compiles it. It then appends the driver's info log to the
 * caller's StringBuilder and checks the compile status. On failure the shader is deleted and -1
 * returned; linking appends the program log but returns nothing.
 */
package com.talmerix.utils;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

public class ShaderUtils {
	/**
	 * Keeps only the low 8 bits of each char and ends with a zero byte; the direct buffer is
	 * rewound so GL reads it from its start.
	 */
	public static void setShaderSource(int shader, String text) {
		char[] array = text.toCharArray();
		
		byte[] bytes = new byte[array.length+1];
		bytes[bytes.length-1] = 0;
		
		for (int i = 0; i < array.length; ++i) {
			char c = array[i];
			bytes[i] = (byte) c;
		}
		
		ByteBuffer buffer =
			BufferUtils.createByteBuffer(
				array.length+1);
		buffer.rewind();
		buffer.put(bytes);
		buffer.rewind();
		GL20.glShaderSource(shader, buffer);
	}
	
	public static int compileVertexShaderFromFilename(String filename, StringBuilder errorLog) throws Exception {
		return compileVertexShaderFromString(FileUtils.readFromTextFile(new File(filename)), errorLog);
	}
	
	public static int compileFragmentShaderFromFilename(String filename, StringBuilder errorLog) throws Exception {
		return compileFragmentShaderFromString(FileUtils.readFromTextFile(new File(filename)), errorLog);
	}
	
	public static int compileFragmentShaderFromString(String text, StringBuilder errorLog) throws Exception {
		int shader = GL20.glCreateShader(GL20.GL_FRAGMENT_SHADER);
		return compileShaderFromString(text, errorLog, shader);
	}

	public static int compileVertexShaderFromString(String text, StringBuilder errorLog) throws Exception {
		int shader = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
		return compileShaderFromString(text, errorLog, shader);
	}
	
	/**
	 * shader must come from glCreateShader; the log is appended whether or not compilation
	 * succeeds, and any status other than 1 (GL_TRUE) deletes the shader and returns -1.
	 */
	public static int compileShaderFromString(String text,
			StringBuilder errorLog, int shader) {
		setShaderSource(shader, text);
		
		// compile the shader object
		GL20.glCompileShader(shader);
		
		String log = getShaderInfoLog(shader);
		errorLog.append(log);
		
		//check if compilation went ok
		IntBuffer isCompiled = BufferUtils.createIntBuffer(1);
		isCompiled.rewind();
		GL20.glGetShader(shader, GL20.GL_COMPILE_STATUS, isCompiled); //get compilation status
		isCompiled.rewind();
		if (isCompiled.get() != 1)  {
			GL20.glDeleteShader(shader);
			return -1;
		}
		
		return shader;
	}

	/**
	 * Presets the length limit to 65000 and reads the log into a 65000-byte buffer, the size
	 * byteBufferToString expects.
	 */
	private static String getShaderInfoLog(int shader) {
		IntBuffer length = BufferUtils.createIntBuffer(1);
		length.rewind();
		length.put(65000);
		length.rewind();
		ByteBuffer log = BufferUtils.createByteBuffer(65000);
		log.rewind();
		GL20.glGetShaderInfoLog(shader, length, log); //get shader log
		return byteBufferToString(log);
	}
	
	private static String getProgramInfoLog(int program) {
		IntBuffer length = BufferUtils.createIntBuffer(1);
		length.rewind();
		length.put(65000);
		length.rewind();
		ByteBuffer log = BufferUtils.createByteBuffer(65000);
		log.rewind();
		GL20.glGetProgramInfoLog(program, length, log); //get program log
		return byteBufferToString(log);
	}

	/**
	 * Reads exactly 65000 bytes, so the buffer needs that many remaining, and stops at the first
	 * zero byte, mapping each byte to one char.
	 */
	private static String byteBufferToString(ByteBuffer buffer) {
		byte[] byteArray = new byte[65000];
		buffer.get(byteArray);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < byteArray.length && byteArray[i] != 0; ++i) {
			builder.append((char) byteArray[i]);
		}
		return builder.toString();
	}

	/**
	 * Link status is not checked; link errors reach callers only through errorLog.
	 */
	public static void linkProgram(int program, StringBuilder errorLog) {
		// link the program
		GL20.glLinkProgram(program);
		
		String log = getProgramInfoLog(program);
		errorLog.append(log);
	}
}
