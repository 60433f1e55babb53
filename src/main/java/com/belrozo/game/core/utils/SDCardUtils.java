/*
 * Picks directories for media and cache files, preferring external storage and falling back to the
 * app's internal cache dir when storage checks fail or a call throws. getPictureDir gives a path
 * in the public Pictures folder for FileUtils; getCacheFile gives a path under the app cache,
 * optionally in a DirEnum subfolder, and marks that folder with a .nomedia file. Both create
 * missing folders but never create the returned file itself.
 */
package com.belrozo.game.core.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.belrozo.game.core.GameCore;

import java.io.File;
import java.io.IOException;

/**
 * SD卡存储工具类，参考Glide图片缓存地址
 *
 */
public class SDCardUtils {

    /**
     * 判定是否存在sd卡，注意，sd卡不一定表示外部存储，现在很多手机设备都由内部存储虚拟成，这样，即使是sd卡不存在，返回也是true
     * <p>
     * 即使是没有可移动的sd卡，也有内部的存储空间，旧手机会都两个sdcard，而新手机一般将一个内部和外部存储合并在一起，变成一个存储盘。
     *
     * @return
     */
    public static boolean hasSDCard() {
        // True when external storage is mounted, or when primary storage is built in and not
        // removable even if unmounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }


    protected static File getPictureDir(String fileName) {
        File folder = null;
        try {

            if (hasSDCard()) {
                //Environment.getExternalStoragePublicDirectory(): /storage/emulated/0/Pictures
                folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            } else {
                // 目录一般：/data/data/com.your.package/cache
                folder = GameCore.GLOBAL.obtainApplication().getCacheDir();
            }

            // mkdir creates only the last level and its result is ignored; an empty fileName
            // returns the folder itself.
            if (!folder.isDirectory() || !folder.exists()) {
                folder.mkdir();
            }

            if (!TextUtils.isEmpty(fileName)) {
                return new File(folder.getAbsolutePath(), fileName);
            } else {
                return folder;
            }
        } catch (Exception ex) {
            // Any exception in the branch above retries with the app cache dir; null comes back
            // only if that retry throws too.
            ex.printStackTrace();
            try {
                folder = GameCore.GLOBAL.obtainApplication().getCacheDir();
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdirs();
                }
                if (!TextUtils.isEmpty(fileName)) {
                    return new File(folder.getAbsolutePath(), fileName);
                } else {
                    return folder;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 获取app目录的缓存文件，使用Application上下文
     *
     * @param targetDir
     * @param fileName
     * @return
     */
    public static File getCacheFile(FileUtils.DirEnum targetDir, String fileName) {

        // Needs GameCore.GLOBAL to hold an Application already.
        File cacheDirs = getCacheDirs(GameCore.GLOBAL.obtainApplication().getApplicationContext());

        // For example IMAGE_CACHE with "a.png" gives <cache>/ImageCache/a.png; a null targetDir
        // uses the cache root.
        if (targetDir != null) {
            // 缓存文件的目录要根据DirEnum划分
            cacheDirs = new File(cacheDirs, targetDir.getValue());
        }

        if (!cacheDirs.exists() || !cacheDirs.isDirectory()) {
            cacheDirs.mkdirs();
        }

        // 不需要加入到图库中
        checkAndCreateFile(cacheDirs.getAbsolutePath());

        if (!TextUtils.isEmpty(fileName)) {
            return new File(cacheDirs, fileName);
        } else {
            return cacheDirs;
        }
    }

    /**
     * 检查.nomedia 文件,避免生成的图片加入到媒体库中（图库中）
     *
     * @param dirPath 目录
     */
    private static File checkAndCreateFile(String dirPath) {
        String filePath = dirPath + File.separator + ".nomedia";
        File file = new File(filePath);
        // Creates the marker only once; later calls find it and just return it.
        if (!file.exists()) {
            try {
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 获取缓存目录
     *
     * @param context
     * @return
     */
    private static File getCacheDirs(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required.");
        }

        File folder = null;
        try {
            if (hasSDCard()) {
                folder = getExternalCacheDir(context);
            } else {
                folder = context.getCacheDir();
            }
            // Unlike getPictureDir, mkdirs builds any missing parent folders too.
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdirs();
            }
            return folder;
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                folder = context.getCacheDir();
                if (!folder.exists() || !folder.isDirectory()) {
                    folder.mkdirs();
                }
                return folder;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取外部缓存目录，getExternalCacheDir()为空时使用
     * 外部存储下的/Android/data/[packageName]/cache目录
     */
    private static File getExternalCacheDir(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable; the path is then
        // built by hand under the external storage root, e.g.
        // <root>/Android/data/<package>/cache/.
        File file = context.getExternalCacheDir();
        if (null == file) {
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            file = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
        return file;
    }
}
