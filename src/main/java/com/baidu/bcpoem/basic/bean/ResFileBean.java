/*
 * Describes one downloadable resource file by its URL, its MD5 hash and a version string; the hash
 * allows a downloaded copy to be checked against the expected content.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class ResFileBean implements Serializable {

    private String downLoadUrl;
    private String fileMd5;
    private String version;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
