/*
 * Subclass of RenderSource that only passes its name to the parent, adding no state or behaviour.
 */
package com.smart.base;

/**
 * The name {@link RenderSource} goes by in the core listener.
 */
public class RequestConfigurer extends RenderSource {
    public RequestConfigurer(String name) {
        super(name);
    }
}
