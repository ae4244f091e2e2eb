/*
 * download streams the update's URL into one cache file, reports percent as it goes and returns
 * the file. launchInstaller then takes that file and starts the install. download blocks on the
 * network, so it must run off the main thread.
 */
package install

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.belvevo.iptv.update.Update
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Downloads an update's APK into the app's cache and hands it to the system package installer. */
class ApkInstaller(private val context: Context) {
    /** The downloaded file, or null when the download failed; [progress] gets 0..100 when the size is known. */
    fun download(update: Update, progress: (Int) -> Unit): File? {
        // The name is fixed, so every download overwrites the previous one.
        val file = File(File(context.cacheDir, "updates").apply { mkdirs() }, "update.apk")
        // A malformed or non-HTTP address is a failed download too.
        val connection = runCatching { URL(update.url).openConnection() as HttpURLConnection }.getOrElse { return null }
        return try {
            // Any non-2xx status fails; the finally block still disconnects.
            if (connection.responseCode !in 200..299) return null
            // This is -1 when the server sends no length, and then no progress is reported.
            val total = connection.contentLengthLong
            var done = 0L
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // For example, 512000 of 1024000 bytes gives 50.
                        if (total > 0) progress((done * 100 / total).toInt())
                    }
                }
            }
            file
        } catch (e: IOException) {
            // A read or write failure leaves a partial file, so it is removed before returning
            // null.
            file.delete()
            null
        } finally {
            connection.disconnect()
        }
    }

    /** Opens the system package installer on [file], shared through the app's FileProvider. */
    fun launchInstaller(file: File) {
        // The authority must match the FileProvider declared in the manifest, and the file must
        // lie under its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        // The read grant lets the installer open the content URI that this app owns.
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        )
    }
}
