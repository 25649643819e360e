/*
 * Serializable holder of what an object-storage upload needs: temporary credentials, the service
 * endpoint, the target bucket and the key the object is stored under. Fields are set one by one
 * through plain setters with no checks, so a caller must fill all of them before use.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

/** BOS upload configuration: STS credentials, endpoint, bucket and object key. */
public class BosConfigBean implements Serializable {
    private String accessKey;
    private String secretAccessKey;
    /**
     * Goes with the access key pair; temporary STS credentials are not accepted without their
     * session token.
     */
    private String sessionToken;
    private String endpoint;
    private String bucketName;
    private String bosFilePath;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBosFilePath() {
        return bosFilePath;
    }

    public void setBosFilePath(String bosFilePath) {
        this.bosFilePath = bosFilePath;
    }
}
