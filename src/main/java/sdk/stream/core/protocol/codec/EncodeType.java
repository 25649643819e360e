/*
 * Two shared volatile ints, so a write on one thread is seen by readers on others.
 */
package sdk.stream.core.protocol.codec;

/** The video encode type in use (-1: none yet) and the one asked for next (-1: none). */
public class EncodeType {
    public static volatile int currentType = -1;
    public static volatile int pendingType = -1;
}
