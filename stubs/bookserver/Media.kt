// Stand-in book server for this project: the files it makes (covers, chapter audio, the update APK) and multipart parsing.
package bookserver

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

object Media {
    /** A plain PNG whose colour comes from the key (covers, banners, icons, avatars). */
    fun png(key: String, w: Int = 120, h: Int = 160): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.getHSBColor((key.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        g.fillRect(0, 0, w, h)
        g.color = Color.WHITE
        g.fillRect(w / 8, h * 2 / 3, w * 3 / 4, h / 12)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A short mono 16-bit WAV tone: the chapter's "audio"; its pitch follows the voice, its length the speed. */
    fun wav(chapterId: Long, per: Int, spd: Int): ByteArray {
        val rate = 8000
        val seconds = 2.0 + (chapterId % 3) - spd.coerceIn(0, 15) * 0.05
        val n = (rate * seconds).toInt()
        val freq = 330.0 + 55 * (per.mod(6))
        val buf = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(n * 2)
        for (i in 0 until n) buf.putShort((sin(2 * PI * freq * i / rate) * 8000 * (1 - i.toDouble() / n)).toInt().toShort())
        return buf.array()
    }

    /** The update package: a small zip standing in for the APK of that version. */
    fun apk(versionCode: Int, versionName: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("version.txt"))
            it.write("stand-in package $versionName ($versionCode)\n".toByteArray())
            it.closeEntry()
        }
    }.toByteArray()

    /** The file of a multipart body's part named [field]: (file name, bytes), or null. */
    fun multipartFile(body: ByteArray, contentType: String, field: String): Pair<String, ByteArray>? {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { return null }
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headEnd = part.indexOf("\r\n\r\n")
            if (headEnd < 0) continue
            val head = part.substring(0, headEnd)
            if (!head.contains("name=\"$field\"")) continue
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file"
            return name to part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return null
    }

    fun contentType(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
        "wav" -> "audio/wav"; "apk" -> "application/vnd.android.package-archive"; "html" -> "text/html; charset=utf-8"
        else -> "application/octet-stream"
    }
}
