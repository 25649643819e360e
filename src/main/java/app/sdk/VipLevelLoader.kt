/*
 * Fetches the grade list, replaces LevelNameLookup's name-to-image map, and loads the image for
 * the given level name. An empty list changes nothing, and repeated names keep the last image.
 */
package app.sdk

import android.widget.ImageView
import app.ad.ImageLoader
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneVipLevel
import kotlinx.coroutines.CoroutineScope

object VipLevelLoader {
    suspend fun CoroutineScope.loadVipLevel(vipLevelName: String, imageView: ImageView) {
        val levels = Post<MutableList<PhoneVipLevel>>("instance/grade-list").await()
        if (levels.isNotEmpty()) {
            LevelNameLookup.gradeImages = HashMap(levels.associate { it.gradeName to it.gradeImage })
            ImageLoader.load(imageView, LevelNameLookup.gradeImageOf(vipLevelName))
        }
    }
}
