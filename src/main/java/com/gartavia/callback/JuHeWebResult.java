/*
 * Callback through which JuHeWebAction delivers a response body, on the main thread.
 */
package com.gartavia.callback;

/**
 * Response body of a JuHe request, or null when it failed.
 */
public interface JuHeWebResult {
    void result(String res);
}
