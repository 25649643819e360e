/*
 * Shows a history of past redemptions. On content init, the page container is set up to fetch
 * records, and the list is set up to bind each record into an item row. Refresh and load-more are
 * both disabled, so the fetch starts from the showLoading call. A successful fetch ends in the
 * content or empty state, and a failed one ends in the error state.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneCdkRecord
import com.lormevio.qygf.databinding.ActivityPhoneCdkRecordBinding
import com.lormevio.qygf.databinding.ItemPhoneCdkRecordBinding
import com.lormevio.qygf.net.error.catchResError
import app.ad.load

class PhoneCdkRecordActivity : BasicTitleVBActivity<ActivityPhoneCdkRecordBinding>() {

    companion object {
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("历史兑换")
        mViewBind.page.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            onLoading {
                // The request is tied to the activity's lifecycle scope, and any exception it
                // throws reaches the catch block.
                scopeNetLife {
                    val list = Post<MutableList<PhoneCdkRecord>>("/instance/get-cdk-log") {}.await()
                    if (list.isEmpty()) {
                        showEmpty()
                        // Returning here keeps an empty result from reaching setModels.
                        return@scopeNetLife
                    }
                    showContent()
                    mViewBind.rvList.setModels(list)
                }.catch {
                    catchResError(it)
                    showError()
                }
            }
            showLoading()
        }
        mViewBind.rvList.linear().setup {
            addType<PhoneCdkRecord>(R.layout.item_phone_cdk_record)
            onBind {
                // A null binding leaves the row unbound.
                val binding = getBindingOrNull<ItemPhoneCdkRecordBinding>()
                binding?.run {
                    val item = getModel<PhoneCdkRecord>()
                    // The record's type is shown as the status text, and its grade is passed to
                    // load for the icon.
                    tvStatus.text = item.type
                    ivIcon.load(item.grade)
                    tvId.text = item.instanceCode
                    tvCreateTime.text = "兑换时间：${item.timeFormat()}"
                }
            }
        }
    }


}
