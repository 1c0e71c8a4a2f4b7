package com.quaderex.commons.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.info.observation.notebook.R;

/**
 * Loads the photos of the list rows from their URLs off the UI thread and sets them on the
 * rows' ImageViews. Rows are recycled, so each ImageView remembers the last URL asked for it
 * and a result for an older URL is dropped. The view always holds a bitmap (the noimage
 * placeholder while loading and when the photo cannot be had), because the rows read it back
 * as a BitmapDrawable. Photos are downsampled, kept in memory and in a file cache.
 */
public class ImageLoader {
	/** Longest side a photo is decoded to. */
	private static final int REQUIRED_SIZE = 300;
	/**
	 * Static, so every ImageLoader shares one cache. Capacity is in bytes: an eighth of the heap,
	 * capped at 16 MiB (a 64 MiB heap gives 8 MiB). sizeOf must therefore report bytes as well.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, 16 * 1024 * 1024)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * Weak keys let discarded views be collected. The map is synchronized because background tasks
	 * read it.
	 */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final File cacheDir;
	private final Context context;
	private Bitmap placeholder;

	public ImageLoader(Context context) {
		// Keeps the application context so that a long-lived loader does not hold an activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		cacheDir = new File(this.context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		// A null URL is recorded as "" so that any earlier pending load for this view counts as
		// stale.
		imageViews.put(imageView, url == null ? "" : url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder goes in first so that a recycled row never shows the previous row's
		// photo.
		imageView.setImageBitmap(getPlaceholder());
		if (url == null || url.trim().length() == 0) {
			return;
		}
		// The thread pool lets several rows download at once instead of one after another.
		new PhotoLoader(url, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private Bitmap getPlaceholder() {
		if (placeholder == null) {
			placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.noimage);
			if (placeholder == null) {
				placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			}
		}
		return placeholder;
	}

	private File cacheFile(String url) {
		// The file name is the URL's hashCode, so the same URL finds the same file across runs.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	/** The photo from the file cache, else downloaded into it; null when it cannot be had. */
	private Bitmap getBitmap(String url) {
		File f = cacheFile(url);
		Bitmap b = decodeFile(f);
		if (b != null) {
			return b;
		}
		HttpURLConnection conn = null;
		File tmp = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			// Downloading into a temp file and renaming it only after it decodes means a partly
			// written download is never read as a cached photo.
			tmp = File.createTempFile("img", ".tmp", cacheDir);
			OutputStream os = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) != -1) {
					os.write(buffer, 0, n);
				}
			} finally {
				os.close();
				is.close();
			}
			b = decodeFile(tmp);
			// If the rename fails, the bitmap is still returned; it is just not cached on disk.
			if (b == null || !tmp.renameTo(f)) {
				tmp.delete();
			}
			return b;
		} catch (Exception e) {
			Loger.e("ImageLoader", "cannot load " + url + ": " + e);
			if (tmp != null) {
				tmp.delete();
			}
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Decodes the file downsampled so that its longest side is near REQUIRED_SIZE. */
	private Bitmap decodeFile(File f) {
		if (!f.exists() || f.length() == 0) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return null;
		}
		int scale = 1;
		// Halves until one more halving would drop the longest side below REQUIRED_SIZE. For
		// 1200x900: 1200/2=600 gives scale 2, 1200/4=300 gives scale 4, 1200/8=150 stops, so the
		// decode is 300x225.
		while (Math.max(bounds.outWidth, bounds.outHeight) / (scale * 2) >= REQUIRED_SIZE) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	}

	private boolean isStale(String url, ImageView imageView) {
		String current = imageViews.get(imageView);
		return current == null || !current.equals(url);
	}

	class PhotoLoader extends AsyncTask<Void, Void, Bitmap> {
		final String url;
		final ImageView imageView;

		PhotoLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Skips the download when the view has already been given another URL.
			if (isStale(url, imageView)) {
				return null;
			}
			Bitmap bitmap = getBitmap(url);
			if (bitmap != null) {
				// Cached even if the view has moved on, so a later DisplayImage for this URL is
				// served from memory.
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Runs on the UI thread. It checks staleness again because the row may have been
			// rebound during the download.
			if (bitmap != null && !isStale(url, imageView)) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
