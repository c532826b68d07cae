/*
 * Sends app log messages through the static Loggly class. Each entry is tagged with a session ID,
 * a fixed "MOB" tag and the file and line of the calling code. A lazily created singleton sets the
 * session and tag sticky fields once. Each level method then sets the SourceLocation sticky field,
 * logs, and clears it again so that the location does not carry over to later entries.
 */
package com.evneno.reblasts.Util;

import com.evneno.reblasts.Util.Loggly.Loggly;

import java.util.UUID;

public class LogglyHelper {

    private static LogglyHelper ourInstance;

    /**
     * This index depends on the exact call depth: getFileName and getLineNumber are reached only
     * through getFileNameAndLineNumber from a level method such as debug. Adding or removing a
     * wrapper layer makes it point at the wrong frame instead of the caller.
     */
    private final int STACK_TRACE_LEVEL = 5;
    private UUID sessionID;

    // Each helper instance tags its logs with a random session ID.
    private LogglyHelper() {
        // The ID is fixed for the life of the instance, so every entry logged through the
        // singleton carries the same value.
        sessionID = UUID.randomUUID();
        setupDefaultTags();
    }

    public static LogglyHelper getInstance() {

        if (ourInstance == null) ourInstance = new LogglyHelper();
        return ourInstance;
    }

    private String getFileNameAndLineNumber() {
        return getFileName() + ":" + getLineNumber();
    }

    private String getFileName() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();

        //Ensure the trace level is valid
        if (traceElements.length > STACK_TRACE_LEVEL) {
            return traceElements[STACK_TRACE_LEVEL].getFileName();
        }
        return "";
    }

    private int getLineNumber() {

        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();

        //Ensure the trace level is valid
        if (traceElements.length > STACK_TRACE_LEVEL) {
            return traceElements[STACK_TRACE_LEVEL].getLineNumber();
        }
        return 0;
    }

    private void setupDefaultTags() {
        // Sticky info is attached to every later entry, so these two fields need setting only once
        // per instance.
        Loggly.setStickyInfo("sessionId", sessionID.toString().toUpperCase());
        Loggly.setStickyInfo("tag", "MOB");
    }

    public void trace(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        Loggly.v("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
    }

    public void debug(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        Loggly.d("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
    }

    public void info(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        Loggly.i("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
        // info is the only level method that forces an upload, and it does so after the location
        // has been cleared.
        Loggly.forceUpload();
    }

    public void warn(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        Loggly.w("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
    }

    public void error(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        Loggly.e("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
    }

    public void fatal(String message) {
        String fileAndLineNumber = getFileNameAndLineNumber();
        Loggly.setStickyInfo("SourceLocation", fileAndLineNumber);
        // fatal logs at the same error level as error; only the method name differs.
        Loggly.e("Message", message);
        Loggly.setStickyInfo("SourceLocation", "");
    }
}
