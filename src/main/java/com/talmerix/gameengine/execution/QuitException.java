/*
 * Checked exception signalling a quit, thrown by QuitAction.
 */
package com.talmerix.gameengine.execution;

public class QuitException extends Exception {

}
