/*
 * Carries upload limits as plain fields with getters and setters, and does no checking or
 * conversion of its own.
 */
package com.brivitor.sdk.basic.bean;

import java.util.ArrayList;

public class H5UploadConfig {


    /**
     * format : ["png","jpg","pdf"]
     * maxSize : 1024
     * maxDuration : 60
     * compressionRatio : 80
     * resolutionRation : 1
     */

    private ArrayList<String> format;
    /**
     * Kept as a String although the sample shows a number, so callers have to parse it and deal
     * with text that is not numeric.
     */
    private String maxSize;
    private int maxDuration;
    private int compressionRatio;
    private int resolutionRation;




    /**
     * Returns the list itself, so changes made through it show up in this object; it is null until
     * set.
     */
    public ArrayList<String> getFormat() {
        return format;
    }

    public void setFormat(ArrayList<String> format) {
        this.format = format;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getCompressionRatio() {
        return compressionRatio;
    }

    public void setCompressionRatio(int compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public int getResolutionRation() {
        return resolutionRation;
    }

    public void setResolutionRation(int resolutionRation) {
        this.resolutionRation = resolutionRation;
    }
}
