package sdk.stream.core.protocol;

/** Timeouts of a play session, in milliseconds. */
public class Timeouts {
    /** How long the stream may go without a video frame. */
    public static long noVideoData = 10 * 1000;
}
