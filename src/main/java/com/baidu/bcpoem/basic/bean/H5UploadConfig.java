package com.baidu.bcpoem.basic.bean;

import java.util.ArrayList;

/**
 * 上传H5所需基础配置
 */

public class H5UploadConfig {

    /**
     * 视频格式.
     */
    private ArrayList<String> format;

    /**
     * 视频最大支持的文件大小单位mb.
     */
    private String maxSize;

    /**
     * 视频最大支持的时长,单位秒.
     */
    private int maxDuration;

    /**
     * 压缩比.
     */
    private int compressionRatio;

    /**
     * 分辨率.
     */
    private int resolutionRation;

    /**格式.
     * @return {@link ArrayList<String>}视频格式
     */
    public ArrayList<String> getFormat() {
        return format;
    }

    /**格式.
     * @param format {@link ArrayList<String>}视频格式
     */
    public void setFormat(final ArrayList<String> format) {
        this.format = format;
    }

    /**限制大小.
     * @return {@link String}视频最大支持的文件大小单位mb
     */
    public String getMaxSize() {
        return maxSize;
    }

    /**设置最大限制大小.
     * @param maxSize {@link String}视频最大支持的文件大小单位mb
     */
    public void setMaxSize(final String maxSize) {
        this.maxSize = maxSize;
    }

    /**最大时长.
     * @return {@link int}视频最大支持的时长,单位秒
     */
    public int getMaxDuration() {
        return maxDuration;
    }

    /**设置最大时长.
     * @param maxDuration {@link int}视频最大支持的时长,单位秒
     */
    public void setMaxDuration(final int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**压缩比.
     * @return {@link int}压缩比
     */
    public int getCompressionRatio() {
        return compressionRatio;
    }

    /**压缩比.
     * @param compressionRatio {@link int}压缩比
     */
    public void setCompressionRatio(final int compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    /**获取分辨率.
     * @return {@link int}分辨率
     */
    public int getResolutionRation() {
        return resolutionRation;
    }

    /**分辨率.
     * @param resolutionRation {@link int}分辨率
     */
    public void setResolutionRation(final int resolutionRation) {
        this.resolutionRation = resolutionRation;
    }
}
