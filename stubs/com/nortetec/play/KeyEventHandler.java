package com.nortetec.play;

/** Stand-in for the TCP route's key/touch sink of the GL display (the native player is not rebuilt). */
public interface KeyEventHandler {
}
