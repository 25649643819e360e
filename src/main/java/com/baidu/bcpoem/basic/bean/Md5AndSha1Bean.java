package com.baidu.bcpoem.basic.bean;

/**md5,sha1.
 */
public class Md5AndSha1Bean {
    /**
     * Field names are uppercase, so Gson uses the keys "MD5" and "SHA1" unless a different naming
     * policy is set.
     */
    private String MD5;
    private String SHA1;

    /**创建对象传值.
     *
     * @param MD5  md5
     * @param SHA1 sha1
     */
    public Md5AndSha1Bean(final String MD5, final String SHA1) {
        // Both values are stored exactly as passed; null is accepted.
        this.MD5 = MD5;
        this.SHA1 = SHA1;
    }

    /**获取SHA1.
     * @return sha1
     */
    public String getSHA1() {
        return SHA1;
    }

    /**设值sha1.
     * @param SHA1 加密
     */
    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }

    /**获取md5.
     * @return md5
     */
    public String getMD5() {
        return MD5;
    }

    /**绑定md5.
     * @param MD5 加密
     */
    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }
}
