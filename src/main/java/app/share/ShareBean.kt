/*
 * Value type with six required fields and a nullable imgUrl; equality compares all seven.
 */
package app.share

import androidx.annotation.DrawableRes

data class ShareBean(val name: String, val type: String, @DrawableRes val image: Int, val url: String,
                     val title: String, val des: String, val imgUrl: String?)
