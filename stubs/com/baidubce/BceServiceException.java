/* Replacement of the Baidu BOS client (called members only): objects are stored as files in a local folder, <java.io.tmpdir>/bcpoem-bos/<bucket>/<key> (system property bcpoem.bos.dir overrides the folder); no server is reached. */
package com.baidubce;

public class BceServiceException extends BceClientException {
    private final int statusCode;
    private final String errorCode;

    public BceServiceException(String message, int statusCode, String errorCode) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Always empty, since no server answers, whereas the real exception gives the server's request
     * ID.
     */
    public String getRequestId() {
        return "";
    }

    public String getErrorType() {
        return statusCode >= 500 ? "Service" : "Client";
    }
}
