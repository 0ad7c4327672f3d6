/*
 * Writes byte content into the external cache, exposes files through FileProvider content URIs,
 * guesses MIME types from file extensions, builds view and share intents, and reads content URIs
 * back as bytes or text. All access goes through the single stateless FileHelper in helper. The
 * URI returned by save can be passed, together with getMimeType's result, to createViewIntent or
 * createShareIntent.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class FileShare {

    /**
     * The only FileHelper instance, because its constructor is private.
     */
    public final static FileHelper helper = new FileHelper();


    public final static class FileHelper {

        /**
         * Creates the cache directory if needed and overwrites any file with the same name. An
         * IOException is only printed, and the URI is returned in either case.
         */
        public final Uri save(Activity activity, String filename, byte[] file_content) {
            File dir = activity.getExternalCacheDir();
            if (dir != null) {
                dir.mkdirs();
            }
            File file = new File(dir, filename);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(file_content);
                    fos.flush();
                } finally {
                    // The close call is in finally so the stream is released even when the write
                    // throws.
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return toUri(activity, file);
        }

        public final Uri toUri(Activity activity, File file) {
            // getUriForFile throws IllegalArgumentException unless the authority matches a
            // declared provider and the file lies under one of that provider's configured paths.
            Uri file_uri = FileProvider.getUriForFile(
                    activity,
                    "com.example.crypto",
                    file);
            return file_uri;
        }

        public final String getDisplayName(Context context, Uri fileUri) {
            // Reads DISPLAY_NAME from the first row. When the query returns null or no rows, the
            // URI path is used instead, and the cursor is closed on both paths.
            Cursor returnCursor = context.getContentResolver().query(
                    fileUri,
                    null,
                    null,
                    null,
                    null,
                    null);
            String name_fallback = null;
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int name_index = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name_fallback = returnCursor.getString(name_index);
            } else {
                name_fallback = fileUri.getPath();
            }
            if (returnCursor != null) {
                returnCursor.close();
            }
            return name_fallback;
        }

        public final String getMimeType(String filename) {
            if (
                    filename.endsWith(".doc")
                    ||
                    filename.endsWith(".docx")
            ) {
                return "application/msword";
            } else if (
                    filename.endsWith(".pdf")
            ) {
                return "application/pdf";
            } else if (
                    filename.endsWith(".ppt")
                            ||
                    filename.endsWith(".pptx")
            ) {
                return "application/vnd.ms-powerpoint";
            } else if (
                    filename.endsWith(".xls")
                            ||
                    filename.endsWith(".xlsx")
            ) {
                return "application/vnd.ms-excel";
            } else if (
                    filename.endsWith(".zip")
                            ||
                    filename.endsWith(".rar")
            ) {
                return filename.endsWith(".zip") ? "application/zip" : "application/x-rar-compressed";
            } else if (
                    filename.endsWith(".rtf")
            ) {
                return "application/rtf";
            } else if (
                    filename.endsWith(".wav")
                            ||
                    filename.endsWith(".mp3")
            ) {
                return filename.endsWith(".mp3") ? "audio/mpeg" : "audio/x-wav";
            } else if (
                    filename.endsWith(".gif")
            ) {
                return "image/gif";
            } else if (
                    filename.endsWith(".jpg")
                            ||
                    filename.endsWith(".jpeg")
                            ||
                    filename.endsWith(".png")
            ) {
                return filename.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (
                    filename.endsWith(".txt")
            ) {
                return "text/plain";
            } else if (
                    filename.endsWith(".3gp")
                            ||
                    filename.endsWith(".mpg")
                            ||
                    filename.endsWith(".mpeg")
                            ||
                    filename.endsWith(".mpe")
                            ||
                    filename.endsWith(".mp4")
                            ||
                    filename.endsWith(".avi")
            ) {
                return "video/*";
            } else return "*/*";
        }

        public final Intent createViewIntent(Uri file_uri, String mime_type) {
            Intent view_intent = new Intent();
            view_intent.setAction(Intent.ACTION_VIEW);
            view_intent.setDataAndType(file_uri, mime_type);
            // Grants the receiving app read access so it can open the content URI.
            view_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return view_intent;
        }

        /**
         * The title and stream extras are always put, even when they are null.
         */
        public final Intent createShareIntent(Uri file_uri, String mime_type, String title) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType(mime_type);
            share_intent.putExtra(Intent.EXTRA_TITLE, title);
            share_intent.putExtra(Intent.EXTRA_STREAM, file_uri);
            return share_intent;
        }

        /**
         * Returns null when the resolver yields no stream; otherwise it reads the whole stream
         * into memory, adding an 8192-byte buffer unless the stream is already buffered. Kotlin's
         * closeFinally closes the stream and, when a failure is given, adds any close error to it
         * as suppressed.
         */
        public final byte[] readBytes(Context context, Uri file_uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(file_uri);
            byte[] byte_array = null;
            if (in != null) {
                BufferedInputStream buff_in;
                if (in instanceof BufferedInputStream) {
                    buff_in = (BufferedInputStream) in;
                } else {
                    buff_in = new BufferedInputStream(in, 8192);
                }
                try {
                    byte_array = kotlin.io.ByteStreamsKt.readBytes(buff_in);
                } catch (Throwable e) {
                    // close the stream, keeping the original failure
                    kotlin.io.CloseableKt.closeFinally(buff_in, e);
                    throw e;
                }
               kotlin.io.CloseableKt.closeFinally(buff_in, null);
            }
            return byte_array;
        }

        public final String readText(Context context, Uri file_uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(file_uri);
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators and the lines are appended without a separator, so
            // "a\nb" yields "ab". The reader uses the platform default charset.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            String file_content = builder.toString();
            return file_content;
        }

        /**
         * Private, so helper stays the only instance.
         */
        private FileHelper() {
        }
    }
}
