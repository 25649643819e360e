/*
 * Pairs an MD5 and a SHA-1 digest string. The constructor takes MD5 first and SHA-1 second, and no
 * other constructor exists.
 */
package com.brivitor.sdk.basic.bean;

public class Md5AndSha1Bean {

    private String SHA1;
    private String MD5;

    public Md5AndSha1Bean(String md5,String sha1){
        this.MD5 = md5;
        this.SHA1 = sha1;
    }

    public String getSHA1() {
        return SHA1;
    }

    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
}
