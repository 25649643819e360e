/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;

public class BosClientConfiguration {
    private DefaultBceSessionCredentials credentials;
    private String endpoint;

    public void setCredentials(DefaultBceSessionCredentials credentials) {
        this.credentials = credentials;
    }

    public DefaultBceSessionCredentials getCredentials() {
        return credentials;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
