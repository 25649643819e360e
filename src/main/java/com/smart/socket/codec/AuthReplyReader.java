/*
 * Reads the authentication reply: an int code in slot 0 and a codec list string in slot 5 (key 14
 * = 4 + 2 × 5). Both parse methods read the root offset at the buffer's current position.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AuthReplyReader extends SocketMessage {
  public static AuthReplyReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new AuthReplyReader());
  }

  public AuthReplyReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  public static AuthReplyReader parseInto(ByteBuffer buffer, AuthReplyReader table) {
    // The byte order is changed on the caller's buffer for good, so later reads of that buffer are
    // little-endian too.
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  /**
   * The codec list uses lookup key 14 and returns null when the lookup gives 0.
   */
  public String getCodecs() {
    String value;
    int field = __offset(14);
    if (field != 0) {
      // __string follows the stored offset to a length-prefixed UTF-8 string and decodes a new
      // String on every call.
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  /**
   * An absent code reads as 0, the same as a stored zero.
   */
  public int getCode() {
    int value;
    int field = __offset(4);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
