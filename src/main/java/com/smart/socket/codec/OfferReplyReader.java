/*
 * Reads an offer reply holding a code in slot 0, a message in slot 1 and an SDP string in slot 2.
 * parse allocates a reader. parseInto rebinds an existing one, so a single reader can be reused
 * across buffers.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OfferReplyReader extends SocketMessage {
  public static OfferReplyReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new OfferReplyReader());
  }

  public OfferReplyReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * This mutates the byte order of the passed buffer and rebinds the passed reader instead of
   * allocating one.
   */
  public static OfferReplyReader parseInto(ByteBuffer buffer, OfferReplyReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  /**
   * The message uses lookup key 6 and the SDP uses 8, so both return null when their lookup
   * gives 0.
   */
  public String getMessage() {
    String value;
    int field = __offset(6);
    if (field != 0) {
      // Each call decodes the string anew, so a caller that needs the text repeatedly should keep
      // the result.
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  public String getSdp() {
    String value;
    // Key 8 is slot 2, since keys run 4 + 2 × slot.
    int field = __offset(8);
    if (field != 0) {
      value = __string(field + bb_pos);
    } else {
      value = null;
    }
    return value;
  }

  /**
   * An absent code reads as 0.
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
