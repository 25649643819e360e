/*
 * Shows a customer-service screen whose settings come from a JSON intent extra or, when that is
 * missing, from a POST to "/index/merchant-setting". The settings feed a web-link button, a QR
 * code image that can be saved by long press, and a note text. initServiceViews always runs once
 * right away, so without the extra the views first bind with null values and are bound again when
 * the request finishes.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.MineServerRes
import com.lormevio.qygf.databinding.ActivityMineServiceBinding
import app.ad.clicks
import app.group.SaveImageCoroutine
import app.ad.loadImg
import app.support.JsonUtils
import kotlinx.coroutines.Dispatchers

class MineServiceActivity : BasicSettingVBActivity<ActivityMineServiceBinding>() {

    var serverRes: MineServerRes? = null

    override fun onContentInit(savedInstanceState: Bundle?) {
        mSettingBinding.tvTitle.text = "联系客服"
        serverRes = getMineServiceRes(intent)
        if (serverRes == null) {
            scopeNetLife {
                serverRes = Post<MineServerRes>("/index/merchant-setting").await()
                // Rebinds because the earlier call ran before serverRes was set.
                initServiceViews()
            }
        }
        initServiceViews()
    }

    fun initServiceViews() {
        mViewBind.run {
            ivServiceLink.clicks(500L) {
                // Reads serverRes at click time, so a fetch finishing later still gives the
                // current URL.
                BasicWebActivity.launch(this@MineServiceActivity, "", serverRes?.customerServiceUrl)
            }
            ivQrCode.loadImg(serverRes?.customerServiceCode)
            ivQrCodeRoot.setOnLongClickListener {
                val url = serverRes?.customerServiceCode ?: ""
                scopeDialog(dispatcher = Dispatchers.IO) {
                    SaveImageCoroutine(url, this@MineServiceActivity).save()
                }
                // False leaves the long click unconsumed, so other long-click handling can still
                // run.
                return@setOnLongClickListener false
            }
            tvServiceDesc.text = serverRes?.customerServiceNote
        }
    }

    companion object {
        // Reads the service settings passed as JSON in the "mineServerRes" extra
        fun getMineServiceRes(intent: Intent): MineServerRes? {
            val json = intent.getStringExtra("mineServerRes")
            // A missing or empty extra gives null, which makes onContentInit fetch the settings.
            return if (json.isNullOrEmpty()) null else JsonUtils.fromJson<MineServerRes>(json)
        }
    }

}
