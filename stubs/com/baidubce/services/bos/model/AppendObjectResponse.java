/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.services.bos.model;

public class AppendObjectResponse {
    private final long nextAppendOffset;
    private final String contentMd5;
    private final String eTag;

    public AppendObjectResponse(long nextAppendOffset, String contentMd5, String eTag) {
        this.nextAppendOffset = nextAppendOffset;
        this.contentMd5 = contentMd5;
        this.eTag = eTag;
    }

    public Long getNextAppendOffset() {
        return nextAppendOffset;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public String getETag() {
        return eTag;
    }
}
