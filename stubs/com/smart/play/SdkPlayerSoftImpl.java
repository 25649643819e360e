package com.smart.play;

/**
 * Stand-in for the software-decoding player (native): behaves as {@link SdkPlayer}.
 */
public class SdkPlayerSoftImpl extends SdkPlayer {
}
