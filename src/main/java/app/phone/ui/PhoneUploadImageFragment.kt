/*
 * Embeds a gallery picker as a child fragment and keeps its own list of the images picked, up to
 * three. It shows their count and total size and enables the upload button only while at least one
 * image is picked. Upload turns the picks into ImageInfo records tagged with the phone code and
 * name and hands them to FileOssHelper. It then opens the upload status screen. The phone code and
 * name arrive through arguments built by createBundle.
 */
package app.phone.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.databinding.FragmentPhoneUploadImageBinding
import com.lormevio.qygf.ui.act.PhoneFileUploadStatusActivity
import app.base.BaseBindingFragment
import app.ad.nonNull
import app.ad.click
import app.support.AppListUtils
import app.support.ImageEngines
import app.sdk.FileOssHelper


class PhoneUploadImageFragment : BaseBindingFragment<FragmentPhoneUploadImageBinding>() {

    /**
     * Kept in step by the selection listener below rather than read back from the picker.
     */
    var selectedMedia: ArrayList<LocalMedia> = ArrayList()
    private var phoneCode: String = ""

    private var phoneName: String = ""

    override fun initView() {
        // The argument keys must match those written by createBundle.
        phoneCode = arguments?.getString("params_key_phone_code").nonNull()
        phoneName = arguments?.getString("params_key_phone_name").nonNull()

        val selectorStyle = PictureSelectorStyle()

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideTitleBar = true

        //底部导航样式
        val bottomBarStyle = BottomNavBarStyle()
        //底部高度
        bottomBarStyle.setBottomNarBarHeight(
            1
        )

        //主界面样式
        val mainStyle = SelectMainStyle()
        mainStyle.setMainListBackgroundColor(resources.getColor(R.color.white))
        mainStyle.setSelectBackground(R.drawable.selector_image_checkbox_selector)

        selectorStyle.selectMainStyle = mainStyle
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomBarStyle


        // The button stays disabled until the selection listener records a pick.
        binding.llUpload.isEnabled = false

        val fragment = PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage()).isDisplayCamera(false)
            .isOriginalControl(false)
            .isPreviewImage(false)
            .setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            )
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(
                ImageEngines.Holder.instance
            ).build()

        // commitAllowingStateLoss lets the picker be added even after the state has been saved.
        // The transaction is also put on the back stack under the fragment's tag.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, fragment.fragmentTag)
            .addToBackStack(fragment.fragmentTag).commitAllowingStateLoss()

        //设置最大选择只数量
        SelectorProviders.getInstance().selectorConfig.maxSelectNum = 3

        //设置选择回调
        SelectorProviders.getInstance().selectorConfig.onSelectFilterListener =
            OnSelectFilterListener { media: LocalMedia ->
                if (media.isChecked || selectedMedia.contains(media)) {
                    selectedMedia.remove(media)
                } else {
                    selectedMedia.add(media)
                }
                // Each toggle stamps the media with the current time in milliseconds, whether it
                // was added or removed.
                media.customData = System.currentTimeMillis().toString()
                val sizeStr = if (selectedMedia.isNotEmpty()) {
                    // The raw sizes are added before formatting. Picks of 1000 and 2000 bytes give
                    // 3000, which shows as " (已选2项 共…)" with the formatted size.
                    var totalSize = 0L
                    selectedMedia.forEach {
                        totalSize += it.size
                    }
                    val sizeDesc = AppListUtils.formatFileSize(totalSize)
                    StringBuilder(" (已选")
                        .append(selectedMedia.size)
                        .append("项 共")
                        .append(sizeDesc)
                        .append(')').toString()
                } else {
                    ""
                }
                binding.tvSize.setText(sizeStr)
                binding.llUpload.isEnabled = selectedMedia.isNotEmpty()
                return@OnSelectFilterListener false
            }

        // The click handler is bound only when a context exists at view setup, and it keeps that
        // context for later taps.
        context?.let { ctx ->
            binding.llUpload.click(500) { uploadSelected(ctx) }
        }
    }

    fun uploadSelected(ctx: Context) {
        // Does nothing when nothing is picked; the button is also disabled in that case.
        if (selectedMedia.isNotEmpty()) {
            val list: MutableList<ImageInfo> = selectedMedia.map {
                ImageInfo.newFromMedia(it, phoneCode, phoneName)
            }.toMutableList()
            // The upload list is handed to FileOssHelper before the status screen is started.
            FileOssHelper.preloadUploadList(list)
            ctx.startActivity(Intent(ctx, PhoneFileUploadStatusActivity::class.java))
        }
    }

    companion object {
        /**
         * Supplies the two argument keys that initView reads.
         */
        fun createBundle(phoneCode: String, phoneName: String) = app.ad.bundleOf(
            "params_key_phone_code" to phoneCode,
            "params_key_phone_name" to phoneName
        )
    }
}
