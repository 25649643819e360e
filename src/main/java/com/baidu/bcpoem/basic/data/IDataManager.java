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
     * @param phone 手机号码
     * @param verifyCode   验证码
     * @return Observable
     */
    Observable<HttpResult<String>> register(String merchantId, String clientId
            , String phone, String password, String verifyCode);

    /**
     * 发送注册短信验证码
     *
     * @param phone 手机号码
     * @return Observable
     */
    Observable<HttpResult<String>> registerSendSMS(String merchantId, String phone);

    /**
     * 云功能权限开关
     *
     * @return Observable
     */
    Observable<HttpResult<String>> cloudFuncPermSwitch();

    /**
     * 应用激活码
     *
     * @param code 授权码
     * @return Observable
     */
    Observable<HttpResult<String>> codeAuthorization(String clientId, String merchantId, String code,String deviceName ,
                                                     String deviceIdentification);

    /**
     * 心跳收集
     *
     * @param collect 收集的数据
     * @return Observable
     */
    Observable<HttpResult<String>> gatherCollect(String collect);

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
     * @param oldPassword 原密码
     * @param newPassword 新密码
     * @return Observable
     */
    Observable<HttpResult<String>> changePassword(String oldPassword, String newPassword);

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
    Observable<HttpResult<String>> delLoginMachine(String loginDeviceRecordId);

    /**
     * 销毁单例对象
     */
    void destroyInstance();

    /**
     * 修改名称
     *
     * @return Observable
     */
    Observable<HttpResult<String>> updatePadName(String padName, String padId);

    /**
     * 发送重置验证码
     *
     * @return Observable
     */
    Observable<HttpResult<String>> sendResetSMS(String merchantId, String phone);

    /**
     * 重置密码
     *
     * @return Observable
     */
    Observable<HttpResult<String>> resetPassword(String phone, String verifyCode, String password, String merchantId);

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
    Observable<HttpResult<String>> saveUserInfo(String userInfo);

    /**
     * 重置设备
     *
     * @return Observable
     */
    Observable<HttpResult<String>> resetDevice(List<String> devices);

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
    Observable<HttpResult<String>> rebootDevice(List<String> devices);

    /**
     * 获取设备信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getDeviceInfo(String padCode);

    /**
     * 查询续费记录详情
     *
     * @return Observable
     */
    Observable<HttpResult<String>> findPadStatisticInfo(String groupId);

    /**
     * 获取BOS配置信息
     *
     * @return Observable
     */
    Observable<HttpResult<String>> getBosConfig(String fileName);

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
    Observable<HttpResult<String>> getResumeBosConfig(String filePath);

    /**
     * Chunked upload of one file: data is one chunk, fileId ties all chunks to a single upload,
     * and finished marks the last chunk. The result arrives as a raw string inside HttpResult, and
     * the caller parses it.
     */
    Observable<HttpResult<String>> sliceUpload(String data, String md5, String fileId, int finished, String fileName);
    /**
     * 断点续传bos上传
     * @param md5          文件md5
     * @param padCode      设备code
     * @param fileName     文件名
     * @param filePath     bos文件路径
     * @param mInstallType 是否自动安装
     * @return Observable
     */

    Observable<HttpResult<String>> bosUpload(String md5, String padCode, String fileName, String filePath, int mInstallType);

    /**
     * Asks whether a file with this md5 and fileName is already uploaded. Like every other
     * call here it returns a cold Observable, so nothing is sent until a subscriber attaches, and
     * each new subscription sends the request again.
     */
    Observable<HttpResult<String>> checkSpeed(String md5, String fileName);

    /**
     * Sends a data-collection report: body carries the serialized fields and uploadInfo the file
     * sent with them. The return type matches the other calls, so the
     * caller reads success or failure from the HttpResult body, not from this method.
     */
    Observable<HttpResult<String>> generalDomesticDataCollect(String body, UploadInfo uploadInfo);

    /**
     * 检查分片上传完成的文件
     * @param md5 文件md5
     * @return Observable
     */
    Observable<HttpResult<String>> checkBosUpload(String md5);

    /**
     * 获取上传模式
     * @return Observable
     */
    Observable<HttpResult<String>> getUploadMode();

    /**
     * 上传所有设备
     * @param padCode      设备code
     * @param fileName     文件名
     * @param fileId       文件id
     * @param mInstallType 是否自动安装
     * @return Observable
     */
    Observable<HttpResult<String>> uploadPad(String padCode, String fileName, String fileId, int mInstallType);

    /**
     * 查询上传
     * @param taskIds 任务id列表
     * @return Observable
     */
    Observable<HttpResult<String>> queryUploadTask(List<Long> taskIds);
    /**
     * 激活码使用记录
     * @param page     页码
     * @param pageSize 每页数量
     * @return Observable
     */

    Observable<HttpResult<String>> userActivationCodeLog(int page, int pageSize);


}
