/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.services.bos.model;

import com.baidubce.internal.RestartableInputStream;

public class AppendObjectRequest {
    private final String bucketName;
    private final String key;
    private final RestartableInputStream input;
    private Long offset;

    public AppendObjectRequest(String bucketName, String key, RestartableInputStream input) {
        this.bucketName = bucketName;
        this.key = key;
        this.input = input;
    }

    public AppendObjectRequest withOffset(Long offset) {
        this.offset = offset;
        return this;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public RestartableInputStream getInput() {
        return input;
    }

    public Long getOffset() {
        return offset;
    }
}
