/*
 * Reads the play reply: an int code plus the audio codec type, sample rate and channel count.
 * These come from slots 0, 7, 8 and 9, and slots 1 to 6 have no getter here.
 */
package com.smart.socket.codec;

import com.smart.socket.SocketMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PlayReplyReader extends SocketMessage {
  public static PlayReplyReader parse(ByteBuffer buffer) {
    return parseInto(buffer, new PlayReplyReader());
  }

  public PlayReplyReader wrapAt(int position, ByteBuffer buffer) {
    initAt(position, buffer);
    return this;
  }

  public void initAt(int position, ByteBuffer buffer) {
    __reset(position, buffer);
  }

  /**
   * Sample rate, channels, code and audio codec type use lookup keys 20, 22, 4 and 18. Each returns
   * 0 when its lookup gives 0.
   */
  public int getSampleRate() {
    int value;
    // Key 20 is slot 8 (4 + 2 × 8). When the table lacks that slot the rate reads 0, so callers
    // must treat 0 as unknown rather than as a rate.
    int field = __offset(20);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * This forces little-endian order on the caller's buffer.
   */
  public static PlayReplyReader parseInto(ByteBuffer buffer, PlayReplyReader table) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // the root table offset is stored relative to the current position
    int position = buffer.getInt(buffer.position()) + buffer.position();
    return table.wrapAt(position, buffer);
  }

  public int getChannels() {
    int value;
    // Key 22 is slot 9, the highest slot this class reads.
    int field = __offset(22);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * A code of 0 cannot be told apart from an absent code.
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

  public int getAudioCodecType() {
    int value;
    // Key 18 is slot 7.
    int field = __offset(18);
    if (field != 0) {
      value = bb.getInt(field + bb_pos);
    } else {
      value = 0;
    }
    return value;
  }
}
