/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private final long appendOffset;

    public ObjectMetadata(long appendOffset) {
        this.appendOffset = appendOffset;
    }

    public long getAppendOffset() {
        return appendOffset;
    }

    /**
     * In this stub the content length is the append offset itself, while the BOS SDK's metadata
     * keeps content length and append offset as separate values.
     */
    public long getContentLength() {
        return appendOffset;
    }
}
