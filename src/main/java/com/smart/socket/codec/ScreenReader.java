/*
 * Reads a FlatBuffers table of five int fields, rotation, fps, bitrate, width and height, from a
 * little-endian ByteBuffer. parse creates a reader and passes it to parseInto, which follows the
 * root offset and binds the reader to the table's start through wrapAt and initAt. Each getter
 * then asks __offset for its key and reads four bytes at that offset plus bb_pos, so the buffer
 * contents must stay unchanged while the reader is in use.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ScreenReader extends SocketMessage {
  public static ScreenReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new ScreenReader());
  }

  /**
   * Binds this existing instance to a new table and returns it, so one reader can be reused across
   * buffers without allocating.
   */
  public ScreenReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * The keys used are 4, 6, 8, 10 and 12. Each getter returns 0 when its lookup gives 0.
   */
  public int getRotation() {
    int value;
    int field = __offset(4);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * A width of 0 may mean either absent or stored as zero.
   */
  public int getWidth() {
    int value;
    int field = __offset(10);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * This sets little-endian order on the passed buffer, and the order persists after the call.
   */
  public static ScreenReader parseInto(ByteBuffer buffer, ScreenReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public int getFps() {
    int value;
    int field = __offset(6);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  public int getHeight() {
    int value;
    int field = __offset(12);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  public int getBitrate() {
    int value;
    int field = __offset(8);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
