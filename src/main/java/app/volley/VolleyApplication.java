/*
 * Keeps one Volley request queue and one image loader for the whole process, each built on first
 * use. Other classes reach them through the static instance that onCreate sets, so getInstance
 * returns null until onCreate has run.
 */
package app.volley;

import android.app.Application;

import app.cache.BitmapLruCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyApplication extends Application {

	public static final String TAG = VolleyApplication.class.getSimpleName();
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private static VolleyApplication instance;
	public static synchronized VolleyApplication getInstance() { return instance; }

	public <T> void addToRequestQueue(Request<T> req) {
		// Every request gets the same TAG, so all requests queued here can be cancelled together
		// through that tag.
		req.setTag(TAG); getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called first so that requestQueue is set before the loader is built on it; the loader
		// caches bitmaps in a BitmapLruCache of default size.
		getRequestQueue();
		if (imageLoader == null) imageLoader = new ImageLoader(requestQueue, new BitmapLruCache());
		return imageLoader;
	}

	@Override
	public void onCreate() {
		super.onCreate(); instance = this;
	}
}
