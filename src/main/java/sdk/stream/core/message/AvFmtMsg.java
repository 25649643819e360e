/*
 * Reads the audio/video format table, and getRootAsAvFmtMsg binds a new instance at the buffer's
 * root through Msg.root. Keys run from 4 to 32 in steps of 2, one per field in the listed order,
 * and any absent field reads as 0.
 */
package sdk.stream.core.message;

import java.nio.ByteBuffer;

/** Audio/video format: code, afmt, achannel, asmprate, abitrate, vfmt, vprofile, vwidth, vheight, vfps, vbitrate (uint), maxidr, minidr, vbitmode, level. */
public class AvFmtMsg extends Msg {
    public static AvFmtMsg getRootAsAvFmtMsg(ByteBuffer buffer) {
        return new AvFmtMsg().root(buffer);
    }

    public int getCode() { return intField(4); }
    public int getAfmt() { return intField(6); }
    public int getAchannel() { return intField(8); }
    public int getAsmprate() { return intField(10); }
    public int getAbitrate() { return intField(12); }
    public int getVfmt() { return intField(14); }
    public int getVprofile() { return intField(16); }
    public int getVwidth() { return intField(18); }
    public int getVheight() { return intField(20); }
    public int getVfps() { return intField(22); }
    /**
     * Read as unsigned, so a stored int of -1 comes back as 4294967295.
     */
    public long getVbitrate() { return uintField(24); }
    public int getMaxidr() { return intField(26); }
    public int getMinidr() { return intField(28); }
    public int getVbitmode() { return intField(30); }
    public int getLevel() { return intField(32); }
}
