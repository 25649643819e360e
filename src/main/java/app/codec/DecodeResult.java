package app.codec;

/**
 * 解码器各操作的返回状态。
 */
public enum DecodeResult {
    OK,
    ERROR,
    TIMEOUT,
    PAUSE,
    ERR_PARAMETER,
    ERR_SURFACE_NULL,
    FALLBACK_SOFTWARE
}
