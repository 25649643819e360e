/*
 * Plain constants with no fields; a status is compared with ==.
 */
package com.baidu.armvm.videodecoder;

/** Result of a decoder call. */
public enum VideoDecodeStatus {
    OK,
    ERROR,
    TIMEOUT,
    PAUSE,
    ERR_PARAMETER,
    ERR_SURFACE_NULL,
    FALLBACK_SOFTWARE
}
