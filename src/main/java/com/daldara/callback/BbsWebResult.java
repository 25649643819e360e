/*
 * Single-method callback for asynchronous web requests; BBSKSVideoController passes anonymous
 * implementations of it.
 */
package com.daldara.callback;

/**
 * Result of one BbsWebAction request: the response body, or null when the request failed.
 */
public interface BbsWebResult {

	void result(String res);
}
