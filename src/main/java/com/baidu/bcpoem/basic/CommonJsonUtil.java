/*
 * Turns fastjson responses into beans. Each method reads fields from the nested "resultInfo"
 * object and builds one bean. Any exception while reading is caught and null is returned instead,
 * so callers must check for null.
 */
package com.baidu.bcpoem.basic;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.basic.bean.GrantBean;
import com.baidu.bcpoem.basic.bean.RefundInfoBean;
import com.baidu.bcpoem.basic.bean.StandardDto;
import com.baidu.bcpoem.basic.global.ApiParseException;
import com.baidu.bcpoem.libcommon.commonutil.jsonutil.JsonParser;

import java.util.ArrayList;

public class CommonJsonUtil {


    /**
     * useDay, svipRealFee and returnFee are unboxed from getInteger. A missing key, a missing
     * resultInfo or a missing standardDtos array therefore throws and yields null. Keys read with
     * getIntValue or getBooleanValue fall back to 0 or false instead.
     */
    public static RefundInfoBean parseSuperVipRefund(JSONObject response) {
        RefundInfoBean refundInfoBean;
        try {
            response = response.getJSONObject("resultInfo");
            int useDay = response.getInteger("useDay");
            int svipRealFee = response.getInteger("svipRealFee");
            int returnFee = response.getInteger("returnFee");
            String buyTime = response.getString("buyTime");
            String bankName = response.getString("bankName");
            String bankUsername = response.getString("bankUsername");
            String bankCard = response.getString("bankCard");
            String contactPhone = response.getString("contactPhone");
            String securePwd = response.getString("securePwd");
            int userPadId = response.getIntValue("userPadId");
            boolean expire = response.getBooleanValue("expire");
            String autoRenew = response.getString("autoRenew");
            JSONArray standardDtos = response.getJSONArray("standardDtos");

            int refundStatus = JsonParser.parserInteger(response.getIntValue("refundStatus"), -2);
            // Both strings pass through JsonParser.parserString with "" as the fallback.
            String handleOpinion = JsonParser.parserString(response.getString("handleOpinion"), "");
            String refundApplyTime = JsonParser.parserString(response.getString("refundApplyTime"), "");

            ArrayList<StandardDto> dtos = new ArrayList<>();
            // Each entry's chargeStandard and useDays are read as strings; a null entry throws and
            // the whole result becomes null.
            for (int i = 0; i < standardDtos.size(); i++) {
                JSONObject jsonObject = standardDtos.getJSONObject(i);
                String chargeStandard = jsonObject.getString("chargeStandard");
                String useDays = jsonObject.getString("useDays");
                dtos.add(new StandardDto(useDays, chargeStandard));
            }

            // The constructor order starts with expire, userPadId and autoRenew, not the order the
            // fields were read.
            refundInfoBean = new RefundInfoBean(expire, userPadId, autoRenew, useDay, svipRealFee, returnFee, buyTime, bankName, bankUsername, bankCard, contactPhone, securePwd, refundStatus, handleOpinion, refundApplyTime, dtos);
        } catch (Exception e) {
            refundInfoBean = null;
        }

        return refundInfoBean;
    }


    /**
     * A missing resultInfo is thrown explicitly but caught below, so it also ends as null. The
     * other fields are plain strings, so a missing key gives null without failing.
     */
    public static GrantBean grantInfo(JSONObject response) {
        GrantBean grantBean;

        try {
            JSONObject resultInfoObject = response.getJSONObject("resultInfo");
            if (null == resultInfoObject) {
                throw new ApiParseException("parse task error with KEY resultInfo");
            }

            String grantCode = resultInfoObject.getString("grantCode");
            String grantAccount = resultInfoObject.getString("grantAccount");
            String grantCodeExpireStatus = resultInfoObject.getString("grantCodeExpireStatus");
            String grantCodeExpireTime = resultInfoObject.getString("grantCodeExpireTime");
            String grantExpireTime = resultInfoObject.getString("grantExpireTime");
            String grantCodeStatus = resultInfoObject.getString("grantCodeStatus");
            String grantMode = resultInfoObject.getString("grantMode");
            String grantOperate = resultInfoObject.getString("grantOperate");
            String grantStatus = resultInfoObject.getString("grantStatus");
            String grantPadType = resultInfoObject.getString("grantPadType");
            // grantExpireTime is passed ninth, after grantStatus, not in the order it was read.
            grantBean = new GrantBean(grantCode, grantAccount, grantCodeExpireStatus, grantCodeExpireTime, grantCodeStatus, grantMode, grantOperate, grantStatus, grantExpireTime, grantPadType);
        } catch (Exception e) {
            grantBean = null;
        }
        return grantBean;
    }


}
