/*
 * Formats a Throwable's text, messages, cause and every stack frame into one report and shows it
 * in an ErrorReportDialog owned by the given frame.
 */
package com.talmerix.music;

import com.talmerix.error.ErrorReportDialog;

import java.awt.Frame;

/**
 * A static class for handling stuff in exceptions.
 */
public class ErrorUtils
{
    public static void showStackTraceErrorMessage( Frame f, String title, Throwable e )
    {
        StackTraceElement[] ste = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append( "Error information from the Throwable:\n" );
        sb.append( "The Throwable toString(): " + e.toString() + "\n" );
        sb.append( "The Throwable getLocalizedMessage(): " + e.getLocalizedMessage() + "\n" );
        sb.append( "The Throwable getMessage(): " + e.getMessage() + "\n" );
        // The cause appears only through its toString; its own stack frames are not listed.
        sb.append( "The Throwable getCause(): " + e.getCause() + "\n" );
        sb.append( "The stacktrace:\n" );
        for ( StackTraceElement s : ste )
        {
            sb.append( "  " + s.toString() + "\n" );
        }

        ErrorReportDialog erd = new ErrorReportDialog( f, title, sb.toString(), false );
        erd.setVisible( true );
    }
}
