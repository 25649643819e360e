/*
 * Holds one activation log entry as read by Gson from JSON, with display helpers for the operation
 * name and a masked activation code. Entries order by activateTime ascending, so a sorted list
 * runs oldest first.
 */
package com.baidu.bcpoem.core.transaction.bean;

import android.text.TextUtils;

import com.baidu.bcpoem.core.transaction.constant.ActiveOperateType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveLogBean implements Comparable<ActiveLogBean>, Serializable {
    /**
     * 激活码
     */
    public String activationCode;
    /**
     * 激活时间
     */
    @SerializedName(value = "activateTime", alternate = {"createTime"})
    public long activateTime;
    /**
     * 日志id
     */
    public String logId;
    /**
     * 实例码
     */
    @SerializedName(value = "instanceCode", alternate = {"activationTypeName"})
    public String instanceCode;
    /**
     * 操作类型
     */
    public String activationType;
    /**
     * 操作类型
     */
    public int opearteType;


    public long getActivateTime() {
        return activateTime;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getActivationType() {
        return activationType;
    }

    /**
     * The string activationType takes priority and is resolved through ActiveOperateType; only
     * when it is empty does the numeric opearteType pick a label, with 1 to 9 mapped below and
     * zero, negatives or values above 9 giving 未知.
     */
    public String getActivationTypeName() {
        if (!TextUtils.isEmpty(activationType)) {
            return ActiveOperateType.getType(getActivationType()).getActiveName();
        }
        if (this.opearteType > 0) {
            switch (this.opearteType) {
                case 1:
                    return "新增";
                case 2:
                    return "修改";
                case 3:
                    return "禁用";
                case 4:
                    return "启用";
                case 5:
                    return "激活";
                case 6:
                    return "删除";
                case 7:
                    return "批量修改";
                case 8:
                    return "绑定";
                case 9:
                    return "续费";
            }
        }
        return "未知";
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public String getLogId() {
        return logId;
    }

    public String getSmartCode() {
        if (TextUtils.isEmpty(activationCode)) {
            return "";
        }
        if (activationCode.length() < 6) {
            return activationCode;
        }
        // Keeps the first four characters, then three asterisks, then the two characters before
        // the last one; for example ABCDEFGH becomes ABCD***FG, while codes shorter than six
        // characters come back whole.
        return activationCode.substring(0, 4) + "***" + activationCode.substring(activationCode.length()-3,activationCode.length()-1);
    }

    public void setActivateTime(long activateTime) {
        this.activateTime = activateTime;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    @Override
    public int compareTo(ActiveLogBean other) {
        return Long.compare(activateTime, other.getActivateTime());
    }
}
