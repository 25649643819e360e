/*
 * Supplies OSS federation tokens by posting to the upload-data endpoint and copying the key id,
 * secret, security token and expiration from the response into a token.
 */
package app.sdk

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import app.support.AppLogger
import com.drake.net.Net
import com.lormevio.qygf.bean.OssCredentialInfo
import toast.ToastUtils

class OssCredentialProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        return try {
            // The request runs synchronously on the thread that asks for a token.
            val credential = Net.post("instance/get-upload-data").execute<OssCredentialInfo>()
            OSSFederationToken(
                credential.accessKeyId,
                credential.accessKeySecret,
                credential.securityToken,
                credential.expiration
            )
        } catch (e: Exception) {
            AppLogger.e("uploadFile getFederationToken error ： ${e.message}")
            ToastUtils.show("获取上传授权信息失败[${e.message}]")
            // Any failure is logged and shown as a toast, and null is returned instead of a token.
            null
        }
    }
}
