/*
 * Uploads one local file through a lazily created ImageRepository with an empty parameter map and
 * returns what apiData unwraps.
 */
package app.novel.core.upload

import com.solbeno.network.model.UpdateBean
import com.solbeno.network.repository.ImageRepository
import java.io.File

/** 上传一张本地图片（uploadPic），返回服务器上的地址 */
object ImageUploader {
    private val repository by lazy { ImageRepository() }

    suspend fun upload(path: String): UpdateBean {
        return repository.update(HashMap(), File(path)).apiData()
    }
}
