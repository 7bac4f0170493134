package app.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() { this(defaultCacheSize()); }
	public BitmapLruCache(int sizeInKiloBytes) { super(sizeInKiloBytes); }

	/**
	 * Result is in kilobytes. For example, a 64 MB heap limit gives 65536 / 8 = 8192 KB.
	 */
	public static int defaultCacheSize() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = maxMemory / 8;
		return cacheSize;
	}

	/**
	 * Integer division rounds down, so a bitmap under 1 KB counts as 0 toward the limit.
	 */
	@Override protected int sizeOf(String key, Bitmap bitmap) {
		// The cache size will be measured in kilobytes rather than
		// number of items.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) { return get(url); }

	@Override
	public void putBitmap(String url, Bitmap bitmap) { put(url, bitmap); }

}
