/*
 * Declared as a fun interface, so callers may pass a lambda.
 */
package app.picker

import com.luck.picture.lib.entity.LocalMedia

/** 选图结果的接收者：选中的图片与本次的数量上限 */
fun interface ImageCompression {
    fun compress(list: List<LocalMedia>, maxCount: Int)
}
