/*
 * Picks a storage root once at startup and maps image URIs to file paths under it. init must run
 * before getInstance, which throws otherwise. It uses external storage when that is mounted; when
 * it is not, it uses the internal files directory if internal free space exceeds 500 MB, and
 * external storage otherwise. The constructor creates an image directory and a custom directory
 * under that root. getDirForUri chooses between them for each URI, and exists and getCachePath
 * then build the file name from the URI's encoded path.
 */
package com.dortefen.moneybox.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ImageCache {

    /**
     * Set only by init; each call to init replaces it.
     */
    private static ImageCache instance;
    private static final String TAG = ImageCache.class.getSimpleName();

    private File imageCacheDir;//图片缓存目录
    private File customCacheDir;//自定义缓存目录

    public enum CacheLocation {
        ExternalDisk,
        InternalDisk
    }
    public CacheLocation cacheLocation;

    public static ImageCache getInstance() {
        if (instance == null) {
            throw new RuntimeException("the ImageLoaderUtils is null");
        }
        return instance;
    }

    /**
     * You must call this method firstly.
     *
     * @param context
     */
    public static void init(Context context) {
        // Starts as MEDIA_REMOVED so that an exception from the state query counts as not mounted.
        String state = Environment.MEDIA_REMOVED;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            instance = new ImageCache(context, CacheLocation.ExternalDisk);

        } else {
            long availableMb = FileUtils.getAvailableMb(context.getFilesDir());
            if (availableMb > 500) {
                instance = new ImageCache(context, CacheLocation.InternalDisk);

            } else {
                instance = new ImageCache(context, CacheLocation.ExternalDisk);

            }
        }
    }

    private ImageCache(Context context, CacheLocation location) {
        cacheLocation = location;
        File cache = null;
        if (location == CacheLocation.InternalDisk) {
            cache = context.getFilesDir();
        } else {
            cache = Environment.getExternalStorageDirectory();
        }
        // Both directories are created if missing; only the image directory gets a .nomedia marker
        // here, while custom subfolders get theirs in getDirForUri.
        File imageCache = new File(cache, "wuba/imagesCache");
        File customCache = new File(cache, "wuba/customCache");
        ensureDir(imageCache);
        ensureDir(customCache);
        createNoMedia(imageCache);

        this.imageCacheDir = imageCache;
        this.customCacheDir = customCache;
    }

    public boolean exists(Uri uri) {
        File dir = getDirForUri(uri);
        File file = getFile(dir, encodePath(uri));
        return file.exists();
    }

    public String getCachePath(Uri uri) {
        File dir = getDirForUri(uri);
        return dir.toString() + File.separator + encodePath(uri);

    }

    /**
     * Uri.encode also escapes the slashes, so the whole path becomes a single file name, e.g.
     * /a/b.jpg becomes %2Fa%2Fb.jpg.
     */
    private String encodePath(Uri uri) {
        return uri == null ? null : Uri.encode(uri.getPath());
    }

    private static final void ensureDir(File dir) {
        if (!dir.exists())
            dir.mkdirs();
    }

    private static final void createNoMedia(File dir) {
        // The marker is made with mkdirs, so it is a directory named .nomedia rather than an empty
        // file.
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists())
            noMedia.mkdirs();
    }

    /**
     * @param dir
     * @param name
     * @return File
     */
    public File getFile(File dir, String name) {
        return new File(dir.toString() + File.separator + name);
    }

    private File getDirForUri(Uri uri) {
        File ret = imageCacheDir;
        if (uri != null) {
            String query = uri.getQuery();
            // A query with an "image" parameter routes the file into a subfolder of customCache named
            // by that parameter, created on demand.
            if (!TextUtils.isEmpty(query) && uri.getQueryParameter("image") != null) {
                String type = uri.getQueryParameter("image");
                ret = new File(customCacheDir, type);
                ensureDir(ret);
                createNoMedia(ret);
            }
        }
        return ret;
    }

}
