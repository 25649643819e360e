/*
 * Downloads the image at imageUrl, decodes it and inserts it into the device's image gallery, then
 * shows a success or failure toast on the main thread.
 */
package app.group

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtils
import java.net.URL

class SaveImageCoroutine(private val imageUrl: String, private val context: Context) {

    /**
     * Download and decode run on the caller's dispatcher; only the toasts move to Main.
     */
    suspend fun save() {
        try {
            val bitmap =
                BitmapFactory.decodeStream(URL(imageUrl).openConnection().getInputStream())
            MediaStore.Images.Media.insertImage(
                context.contentResolver, bitmap, "泡泡云手机客服二维码图片", "泡泡云客服二维码"
            )
            withContext(Dispatchers.Main) {
                ToastUtils.show("图片已保存至您的相册")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                ToastUtils.show("图片保存相册失败,请截屏保存")
            }
        }
    }
}
