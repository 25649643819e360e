package com.brivitor.sdk.device.bean;

import java.io.Serializable;
import java.util.List;

/** Upload history of the user's pads. */
public class UpFileHistoryBean implements Serializable {

    private int currentPage;
    private int pageSize;
    private int totalNumber;
    private int totalPage;
    private List<UpFileHistoryBean.UploadListBean> uploadList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<UpFileHistoryBean.UploadListBean> getUploadList() {
        return uploadList;
    }

    public void setUploadList(List<UpFileHistoryBean.UploadListBean> uploadList) {
        this.uploadList = uploadList;
    }

    /** One uploaded file. */
    public static class UploadListBean implements Serializable {
        private int uploadId;
        private String fileName;
        private long fileSize;
        private String userPadName;
        private String createTimeStr;
        private String uploadStatus;
        private String uploadStatusStr;
        private int readState;
        private boolean checked;

        public int getUploadId() {
            return uploadId;
        }

        public String getFileName() {
            return fileName;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getUserPadName() {
            return userPadName;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getUploadStatus() {
            return uploadStatus;
        }

        public String getUploadStatusStr() {
            return uploadStatusStr;
        }

        public int getReadState() {
            return readState;
        }

        public void setReadState(int readState) {
            this.readState = readState;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
