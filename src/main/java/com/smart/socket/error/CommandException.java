/*
 * Checked exception holding only a message, thrown by MessageBuilder.key.
 */
package com.smart.socket.error;

/**
 * A command that cannot be encoded (for example a key code out of range).
 */
public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
