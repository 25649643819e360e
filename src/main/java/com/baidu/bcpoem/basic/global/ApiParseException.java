/*
 * Unchecked, so callers need not declare it; it carries only a message.
 */
package com.baidu.bcpoem.basic.global;

/** A server answer lacks a part the client needs. */
public class ApiParseException extends RuntimeException {
    public ApiParseException(String message) {
        super(message);
    }
}
