package a.a.a;

import com.smart.socket.SocketMessage;

/**
 * Adapter: the obfuscated FlatBuffers table name the codec classes extend. All its members live
 * in {@link SocketMessage} over the served com.google.flatbuffers runtime.
 */
public class c_2 extends SocketMessage {
}
