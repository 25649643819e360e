/*
 * Holds one page of upload history: the paging counters currentPage, pageSize, totalNumber and
 * totalPage, and the list of upload entries on that page. Each entry is an UploadListBean with a
 * file name, a size, creation time text, status text, a pad name, a read state and a checked flag.
 * Constants give the numeric codes for upload status and read state.
 */
package com.baidu.bcpoem.core.device.bean;

import java.io.Serializable;
import java.util.List;

public class UpFileHistoryBean implements Serializable {

  /**
   * These paging values are stored as received. Nothing here derives totalPage from totalNumber
   * and pageSize, or checks that currentPage lies within range.
   */
  public int currentPage;
  public int pageSize;
  public int totalNumber;
  public int totalPage;
  /**
   * 上传状态（1：上传成功，2：上传失败，0：审核中）
   */
  public static final int UPLOAD_SUCCESSFUL = 1;
  public static final int UPLOAD_FAILURE = 2;
  public static final int UPLOAD_TO_AUDIT = 0;
  /**
   * 已读
   */
  public static final int HISTORY_READ =1;

  /**
   * 未读
   */
  public static final int HISTORY_UNREAD =0;

  public List<UploadListBean> uploadList;



  public int getCurrentPage() {
    return currentPage;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getTotalNumber() {
    return totalNumber;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public List<UploadListBean> getUploadList() {
    return uploadList;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTotalNumber(int totalNumber) {
    this.totalNumber = totalNumber;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public void setUploadList(List<UploadListBean> uploadList) {
    this.uploadList = uploadList;
  }

  public static class UploadListBean implements Serializable {

    public String createTimeStr;
    public String fileName;
    public int fileSize;
    /**
     * The outer class's HISTORY_READ (1) and HISTORY_UNREAD (0) constants give the read codes, but
     * the setter accepts any int.
     */
    public int readState;
    public int uploadId;
    /**
     * This is stored as text, while the outer class's UPLOAD_* codes are ints. So the text "1"
     * matches UPLOAD_SUCCESSFUL only after it is parsed to 1.
     */
    public String uploadStatus;
    public String uploadStatusStr;
    public String userPadName;
    /**
     * Defaults to false and changes only through setChecked or the public field.
     */
    public boolean checked;

    public String getCreateTimeStr() {
      return createTimeStr;
    }

    public String getFileName() {
      return fileName;
    }

    public int getFileSize() {
      return fileSize;
    }

    public int getReadState() {
      return readState;
    }

    public int getUploadId() {
      return uploadId;
    }

    public String getUploadStatus() {
      return uploadStatus;
    }

    public String getUploadStatusStr() {
      return uploadStatusStr;
    }

    public String getUserPadName() {
      return userPadName;
    }

    public boolean isChecked() {
      return checked;
    }

    public void setChecked(boolean checked) {
      this.checked = checked;
    }

    public void setCreateTimeStr(String createTimeStr) {
      this.createTimeStr = createTimeStr;
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
      this.fileSize = fileSize;
    }

    public void setReadState(int readState) {
      this.readState = readState;
    }

    public void setUploadId(int uploadId) {
      this.uploadId = uploadId;
    }

    public void setUploadStatus(String uploadStatus) {
      this.uploadStatus = uploadStatus;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
      this.uploadStatusStr = uploadStatusStr;
    }

    public void setUserPadName(String userPadName) {
      this.userPadName = userPadName;
    }
  }
}
