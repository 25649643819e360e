/*
 * Holds one file for upload: its path, optional digests and two byte counters. The block upload
 * code treats alreadyLength as the count of original-file bytes already accepted by the server. It
 * compares that count with totalLength to decide whether the whole file is done. Nothing here
 * keeps the two counters in range; the code that sets them owns that rule.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload;

public class UploadFile {
    private String filePath;
    private String md5;
    private String SHA;//sha

    /**
     * Starts at 0 unless set; BlockUpProgressListener moves it forward each time a block reports
     * done.
     */
    private long alreadyLength;
    private long totalLength;

    public UploadFile() {
    }

    public UploadFile(String filePath) {
        this.filePath = filePath;
    }

    public UploadFile(String filePath, String md5) {
        this.filePath = filePath;
        this.md5 = md5;
    }

    public UploadFile(String filePath, String md5, String sha) {
        this.filePath = filePath;
        this.md5 = md5;
        this.SHA = sha;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSHA() {
        return SHA;
    }

    public void setSHA(String SHA) {
        this.SHA = SHA;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
