/*
 * Carries a type string with two lists of ids: notice id pairs in NoticeIdDtosBean and plain
 * Integer message ids. Both lists are null until set, so callers must check them before iterating.
 */
package com.baidu.bcpoem.basic.bean;

import java.util.List;

public class UnReadBean {

    private String type;
    private List<NoticeIdDtosBean> noticeIdDtos;
    private List<Integer> msgIds;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<NoticeIdDtosBean> getNoticeIdDtos() {
        return noticeIdDtos;
    }

    public void setNoticeIdDtos(List<NoticeIdDtosBean> noticeIdDtos) {
        this.noticeIdDtos = noticeIdDtos;
    }

    public List<Integer> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Integer> msgIds) {
        this.msgIds = msgIds;
    }

    /**
     * Each entry pairs a notice id with the user-specific notice id. There is no no-argument
     * constructor, so both values must be supplied whenever an entry is created in code.
     */
    public static class NoticeIdDtosBean {
        private int noticeId;
        private int userNoticeId;

        public NoticeIdDtosBean(int noticeId, int userNoticeId) {
            this.noticeId = noticeId;
            this.userNoticeId = userNoticeId;
        }

        public int getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(int noticeId) {
            this.noticeId = noticeId;
        }

        public int getUserNoticeId() {
            return userNoticeId;
        }

        public void setUserNoticeId(int userNoticeId) {
            this.userNoticeId = userNoticeId;
        }
    }
}
