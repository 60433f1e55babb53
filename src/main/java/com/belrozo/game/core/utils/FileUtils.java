/*
 * Saves files into the shared media collections and copies files on disk. savePublicFile inserts a
 * MediaStore row for a named image or video and returns its content Uri; copyPublicFile then
 * streams a local file's bytes into that Uri, so the two are called in that order. copyFile copies
 * between two plain files, replacing any existing destination. Both copies move data in 2048-byte
 * chunks and close their streams in finally.
 */
package com.belrozo.game.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件管理工具
 */
public class FileUtils {

    /**
     * MIME type patterns that pick the MediaStore collection. The MIME_TYPE column takes the concrete
     * type of the file name's extension, and a pattern only when the extension is unknown.
     */
    public enum FileMineType {
        IMAGE_MINE_TYPE("image/*"),
        VIDEO_MINE_TYPE("video/*");

        private String value;

        FileMineType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 游戏内部的子目录
     */
    public enum DirEnum {

        /**
         * 下载目录
         */
        DOWNLOAD("Download"),

        /**
         * 图片缓存目录
         */
        IMAGE_CACHE("ImageCache"),

        /**
         * 应用总目录，用于存储游戏相关的文件，比如image_cache
         */
        APP("Application");

        private String value;

        DirEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * 保存文件到公共空间
     */

    public static Uri savePublicFile(Context context, String name, FileMineType type) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The extension is everything after the last dot, so "photo.png" gives "png" and
        // "image/png"; a name without a dot gives lastIndexOf -1, so the whole name is looked up
        // as an extension and usually the type pattern is used instead.
        String mimeType = name == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : type.getValue());

        // DATA holds an absolute file path under the public Pictures folder, or the app cache dir
        // as fallback, even for videos.
        File dir = SDCardUtils.getPictureDir(name);
        contentValues.put(MediaStore.MediaColumns.DATA, dir.getAbsolutePath());
        ContentResolver cr = context.getContentResolver();
        // The column values are the same for both; only the target collection differs. insert may
        // return null, which copyPublicFile turns into false.
        switch (type) {
            case VIDEO_MINE_TYPE:
                return cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            case IMAGE_MINE_TYPE:
            default:
                return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    /**
     * 文件复制
     *
     * @param sourceFile
     * @param desFile
     * @return true only when every byte was written
     */
    public static boolean copyFile(File sourceFile, File desFile) {

        // A null or missing source returns false without touching the destination.
        if (sourceFile == null || !sourceFile.exists()) {
            return false;
        }

        // An existing destination is deleted and recreated empty; a createNewFile failure is only
        // printed, and the output stream below opens the file anyway.
        if (desFile != null && desFile.exists()) {
            desFile.delete();
        }
        if (!desFile.exists()) {
            try {
                desFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        // Errors are printed and give false; a partial destination may remain.
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(desFile);

            byte[] buffer = new byte[2048];
            int len;
            // read returns -1 only at end of stream; each pass writes exactly the len bytes just
            // read, so a short final chunk is not padded.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();//清空缓冲区的数据
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            CloseUtils.closeIO(inputStream, outputStream);
        }
        // Reached only when an exception was caught above.
        return false;
    }

    /**
     * 文件保存到公共空间
     */
    public static boolean copyPublicFile(Context context, String sourcePath, Uri saveUri) {
        // Preconditions: a non-null Uri and an existing source file, otherwise false before any
        // stream is opened.
        if (saveUri == null || TextUtils.isEmpty(sourcePath)) {
            return false;
        }

        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            return false;
        }

        ContentResolver contentResolver = context.getContentResolver();
        FileInputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // The resolver may give no stream for the Uri; that case falls through to false
            // without reading the source.
            outputStream = contentResolver.openOutputStream(saveUri);
            if (outputStream != null) {
                inputStream = new FileInputStream(sourceFile);
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();//清空缓冲区的数据
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            CloseUtils.closeIO(inputStream, outputStream);
        }
        return false;
    }

}
