/*
 * Collects a real name and an ID number, and enables the submit button only while both fields hold
 * text. On submit it checks the ID format, then posts both values as query parameters to
 * user/certification. Both text watchers call updateSubmitState. The click handler validates and
 * then runs submitCoroutine inside a dialog scope. The activity finishes with a success toast only
 * when the request completes without throwing.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.databinding.ActivityCertificationBinding
import com.lormevio.qygf.net.error.catchResError
import app.ad.setDebouncedClick
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtils
import java.util.Locale

class CertificationActivity: BasicVBActivity<ActivityCertificationBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        // 创建一个输入过滤器，阻止输入中文字符
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            // 遍历输入的字符串，检查每个字符是否为中文字符
            for (i in start until end) {
                val c = source[i]
                if (c in '\u4E00'..'\u9FA5') {
                    // 如果发现中文字符，返回一个空字符串，阻止该字符的输入
                    return@InputFilter ""
                }
            }
            // 如果没有发现中文字符，允许输入
            null
        }
        mViewBind.ivBack.setDebouncedClick(500L) {
           finish()
        }
        // 设置输入过滤器
        mViewBind.etIdCard.filters = arrayOf(filter)
        mViewBind.etName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit of either field, so clearing one field disables submit at
                // once.
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mViewBind.etIdCard.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mViewBind.tvSubmit.setDebouncedClick(500L) {
            // 获取身份证号码
            val idCard = mViewBind.etIdCard.text.toString()
            // 获取姓名
            val name = mViewBind.etName.text.toString()
            // 将身份证号码中的字母转换为大写字母
            val upperCaseIdCard = idCard.uppercase(Locale.getDefault())
            // 定义身份证号合法性验证
            val regex =
                Regex("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)")
            // 判断身份证号是否合法
            val isLegalIdCard = regex.matches(upperCaseIdCard)
            // An ID that fails the pattern leaves the click with no effect.
            if (isLegalIdCard) {
                scopeDialog {
                    submitCoroutine(name, idCard)
                }.catch {
                    catchResError(it)
                }
            }
        }
    }

    fun updateSubmitState() {
        val name = mViewBind.etName.text.toString()
        val idCard = mViewBind.etIdCard.text.toString()
        // Only emptiness is checked here; the ID format is checked at click time.
        val isEnabled = name.isNotEmpty() && idCard.isNotEmpty()
        mViewBind.tvSubmit.isEnabled = isEnabled
    }

    private suspend fun CoroutineScope.submitCoroutine(name: String, idCard: String){
        val deferred = Post<MutableList<EmptyBean>?>("user/certification") {
            addQuery("realName", name)
            addQuery("idNumber", idCard)
        }
        // 等待异步操作完成
        deferred.await()
        ToastUtils.showToast("认证成功")
        finish()
    }
}
