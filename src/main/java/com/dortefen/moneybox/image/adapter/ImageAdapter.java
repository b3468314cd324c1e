package com.dortefen.moneybox.image.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dortefen.moneybox.image.BitmapLoader;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程加载图片的Adapter：子类给出每个位置的图片路径，并在 putBitmap 中显示加载结果
 */
public abstract class ImageAdapter<T> extends BaseAdapter {

    /**
     * bindImage results: the bitmap is shown, loading is paused, the bitmap is being loaded.
     */
    public static final int STATE_SHOWN = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_LOADING = 2;

    private final Context context;
    /**
     * Keyed by position, so new data at the same positions shows the old bitmaps until
     * reset(true).
     */
    private final LruCache<Integer, Bitmap> cache;
    private final ExecutorService executor;
    private final boolean visibleOnly;
    private final BitmapLoader loader;
    /**
     * Results come back on the main thread, so cache, loading and generation are only touched
     * there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Positions asked for since the last reset; a position leaves it only once its bitmap is in
     * the cache, so one that fails to decode is not retried on every layout and draw.
     */
    private final Set<Integer> loading = new HashSet<>();
    private boolean paused;
    private int firstVisible = -1;
    private int lastVisible = -1;
    /**
     * Raised by reset and release, so loads started before them are dropped.
     */
    private int generation;

    /**
     * @param cacheSize   how many bitmaps stay in memory
     * @param threads     how many images load at once
     * @param visibleOnly load only the positions onScroll reports as visible
     */
    public ImageAdapter(Context context, int cacheSize, int threads, boolean visibleOnly, BitmapLoader loader) {
        this.context = context;
        // Both cacheSize and threads must be at least 1. LruCache and newFixedThreadPool throw
        // otherwise.
        this.cache = new LruCache<>(cacheSize);
        this.executor = Executors.newFixedThreadPool(threads);
        this.visibleOnly = visibleOnly;
        this.loader = loader;
    }

    public Context getContext() {
        return context;
    }

    public abstract int getTotalCount();

    public abstract String getUrl(int position);

    /**
     * Called on the UI thread with a loaded bitmap, null when it could not be decoded.
     */
    public abstract void putBitmap(int position, Bitmap bitmap);

    protected int bindImage(int position, ImageView imageView) {
        Bitmap bitmap = cache.get(position);
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
            return STATE_SHOWN;
        }
        if (paused) {
            return STATE_PAUSED;
        }
        // With visibleOnly, positions outside the last onScroll range wait for onScroll. Before
        // the first onScroll the range is -1 to -1, so nothing loads.
        if (!visibleOnly || (position >= firstVisible && position <= lastVisible)) {
            load(position);
        }
        return STATE_LOADING;
    }

    public void onScroll(int first, int last) {
        firstVisible = first;
        lastVisible = last;
        if (paused) {
            return;
        }
        // Stops at getTotalCount, so a range that runs past the data queues no load.
        for (int position = first; position <= last && position < getTotalCount(); position++) {
            Bitmap bitmap = cache.get(position);
            if (bitmap == null || bitmap.isRecycled()) {
                load(position);
            }
        }
    }

    public void resume() {
        paused = false;
        // The redraw makes every view call bindImage again and queue its missing bitmap.
        notifyDataSetChanged();
    }

    /**
     * Pauses loading and drops the loads under way; clearCache also empties the memory cache.
     */
    public void reset(boolean clearCache) {
        paused = true;
        // Loads already queued still run; only their results are dropped.
        generation++;
        loading.clear();
        if (clearCache) {
            cache.evictAll();
        }
    }

    public void release() {
        reset(true);
        // Interrupts running loads. From now on load returns at once.
        executor.shutdownNow();
    }

    private void load(final int position) {
        // A position already asked for is not queued again in this generation.
        if (executor.isShutdown() || !loading.add(position)) {
            return;
        }
        final int started = generation;
        final String path = getUrl(position);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loader.load(path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops a result that arrives after reset or release.
                        if (started != generation) {
                            return;
                        }
                        // A null bitmap, or any bitmap from an uncacheable loader, keeps its
                        // position in loading. It is not asked for again until reset.
                        if (bitmap != null && loader.cacheable) {
                            cache.put(position, bitmap);
                            loading.remove(position);
                        }
                        putBitmap(position, bitmap);
                    }
                });
            }
        });
    }
}
