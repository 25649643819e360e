package com.baidu.bcpoem.basic.data;

import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Data access interface
 */
public interface IDataManager {

    /**
     * 登录
     *
     * @param request    LoginRequest
     * @param isRemember 是否记住密码true:是
     * @return Observable
     */
    Observable<HttpResult<String>> checkLogin(LoginRequestBean request, boolean isRemember);

    /**
     * 注册
     *
     * @param phoneNumber 手机号码
     * @param authorize   验证码
     * @return Observable
     */
    Observable<HttpResult<String>> register(String phoneNumber, String authorize
            , String pwdMd5, String inviteCode, String verifyCode);

    /**
     * 发送注册短信验证码
     *
     * @param phoneNumber 手机号码
     * @return Observable
     */
    Observable<HttpResult<String>> registerSendSMS(String phoneNumber, String type);

    /**
     * 云功能权限开关
     *
     * @return Observable
     */
    Observable<HttpResult<String>> cloudFuncPermSwitch();

    /**
     * 应用激活码
     *
     * @param activationCode 激活码
     * @return Observable
     */
    Observable<HttpResult<String>> codeAuthorization(String activationCode, String timestamp, String curNewDeviceId,String isTrialFlag ,
                                                     String appId);

    /**
     * 心跳收集
     *
     * @param appId 应用id
     * @return Observable
     */
    Observable<HttpResult<String>> gatherCollect(String appId);

    /**
     * 获取区域
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getArea();

    /**
     * 订单列表
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getOrderList(int page, int pageSize);

    /**
     * 删除订单
     *
     * @return Observable
     */
    Observable<HttpResult<String>> delOrders(String deleteConditions, int page);

    /**
     * 获取套餐列表
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getGoodsList(String type);

    /**
     * 查询订单详情
     *
     * @return Observable
     */
    Observable<HttpResult<String>> findOrderStatus(String tradeId);

    /**
     * 再付一单
     *
     * @return Observable
     */
    Observable<HttpResult<String>> payGateWay(String extJson);

    /**
     * 软件概览个人信息查询
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getUserInfo();

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     * @param password    原密码
     * @return Observable
     */
    Observable<HttpResult<String>> changePassword(String newPassword, String password);

    /**
     * 获取支付方式
     *
     * @param activation 1:激活码
     * @return Observable
     */
    Observable<HttpResult<String>> getPayMode(int activation);

    /**
     * 获取手机列表
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getMobileModelList();


    /**
     * 获取续费规格
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getPadGradeCount();

    /**
     * 获取登录机器
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getLoginMachine();

    /**
     * 删除登录机器
     *
     * @return Observable
     */
    Observable<HttpResult<String>> delLoginMachine(String sessionIds);

    /**
     * 销毁单例对象
     */
    void destroyInstance();

    /**
     * 修改名称
     *
     * @return Observable
     */
    Observable<HttpResult<String>> updatePadName(String padId, String padName);

    /**
     * 发送重置验证码
     *
     * @return Observable
     */
    Observable<HttpResult<String>> sendResetSMS(String mobile, String type);

    /**
     * 重置密码
     *
     * @return Observable
     */
    Observable<HttpResult<String>> resetPassword(String mobile, String code, String newPassword, String type);

    /**
     * 检查升级
     *
     * @return Observable
     */
    Observable<HttpResult<String>> checkVersion();

    /**
     * 保存用户信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> saveUserInfo(String extJson);

    /**
     * 重置设备
     *
     * @return Observable
     */
    Observable<HttpResult<String>> resetDevice(List<String> appIds);

    /**
     * 批量操作续费
     *
     * @return Observable
     */
    Observable<HttpResult<String>> batchOpRenewPadInfo(List<String> appIds, String hours, String period, String startTime, String group);

    /**
     * 重启设备
     *
     * @return Observable
     */
    Observable<HttpResult<String>> rebootDevice(List<String> appIds);

    /**
     * 获取设备信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getDeviceInfo(String appId);

    /**
     * 查询续费记录详情
     *
     * @return Observable
     */
    Observable<HttpResult<String>> findPadStatisticInfo(String appId);

    /**
     * 获取BOS配置信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getBosConfig(String extJson);

    /**
     * 上传图片
     *
     * @return Observable
     */
    Observable<HttpResult<String>> upLoadPhoto(File file);

    /**
     * 获取续传bos文件信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getResumeBosConfig(String objectKey);

    /**
     * Chunked upload of one file: sliceSize is the byte size of each chunk, and uploadId ties all
     * chunks to a single upload session, so resuming must reuse the same uploadId or the server
     * starts a new upload instead of continuing the old one. The result arrives as a raw string
     * inside HttpResult, and the caller parses it.
     */
    Observable<HttpResult<String>> sliceUpload(String file, String url, String bucketName, int sliceSize, String uploadId);
    /**
     * 断点续传bos上传
     * @param bucketNameUrl bucket地址
     * @param objectKey     对象key
     * @param srcResource   源文件
     * @param uploadId      上传id
     * @param sliceSize     分片大小
     * @return Observable
     */

    Observable<HttpResult<String>> bosUpload(String bucketNameUrl, String objectKey, String srcResource, String uploadId, int sliceSize);

    /**
     * Speed check against the given host using srcResource as the test payload. Like every other
     * call here it returns a cold Observable, so nothing is sent until a subscriber attaches, and
     * each new subscription sends the request again.
     */
    Observable<HttpResult<String>> checkSpeed(String host, String srcResource);

    /**
     * Sends a data-collection report: param carries the serialized fields and padsMap carries the
     * upload state for the devices involved. The return type matches the other calls, so the
     * caller reads success or failure from the HttpResult body, not from this method.
     */
    Observable<HttpResult<String>> generalDomesticDataCollect(String param, UploadInfo padsMap);

    /**
     * 检查分片上传完成的文件
     * @param paramMap 参数
     * @return Observable
     */
    Observable<HttpResult<String>> checkBosUpload(String paramMap);

    /**
     * 获取上传模式
     * @return Observable
     */
    Observable<HttpResult<String>> getUploadMode();

    /**
     * 上传所有设备
     * @param paramMap     参数
     * @param srcResources 源文件
     * @param url          地址
     * @param count        数量
     * @return Observable
     */
    Observable<HttpResult<String>> uploadPad(String paramMap, String srcResources, String url, int count);

    /**
     * 查询上传
     * @param model 任务id列表
     * @return Observable
     */
    Observable<HttpResult<String>> queryUploadTask(List<Long> model);
    /**
     * 激活码使用记录
     * @param page     页码
     * @param pageSize 每页数量
     * @return Observable
     */

    Observable<HttpResult<String>> userActivationCodeLog(int page, int pageSize);


}
