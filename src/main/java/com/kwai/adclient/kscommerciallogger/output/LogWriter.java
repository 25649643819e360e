/*
 * Output sink taking a tag and a message, at info or error level.
 */
package com.kwai.adclient.kscommerciallogger.output;

/**
 * Where CommercialLogger writes its lines.
 */
public interface LogWriter {

    void info(String tag, String msg);

    void error(String tag, String msg);
}
