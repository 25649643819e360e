/*
 * Names the renderer an event comes from. Two shared instances cover tcp and webrtc, and the
 * public constructor accepts any other name.
 */
package com.smart.base;

/**
 * Which renderer an event comes from.
 */
public class RenderSource {
    public static final RenderSource TCP = new RenderSource("tcp");
    public static final RenderSource WEBRTC = new RenderSource("webrtc");

    private final String name;

    public RenderSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
