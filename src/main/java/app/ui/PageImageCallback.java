/*
 * Volley image callback for one page built by PhotoPagerAdapter: it swaps that page between its
 * loading spinner and its PhotoView, depending on whether a bitmap has arrived.
 */
package app.ui;

import com.android.volley.toolbox.ImageLoader;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;

import uk.co.senab.photoview.PhotoView;

class PageImageCallback implements ImageLoader.ImageListener {
	final PhotoPagerAdapter owner;
	final PhotoView photoView;
	final ProgressBar loadingBar;
	
	PageImageCallback(PhotoPagerAdapter owner, PhotoView photoView, ProgressBar loadingBar) {
		super();
		this.owner = owner;
		this.photoView = photoView;
		this.loadingBar = loadingBar;
	}
	
	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		Bitmap bmp = response.getBitmap();
		
		// Volley may call back at once with a null bitmap when the image is not cached; the
		// spinner then stays up until a later call brings the bitmap.
		if (bmp != null) {
			photoView.setImageBitmap(bmp);
			loadingBar.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
		} else {
			loadingBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// On failure the spinner is left showing and the photo stays hidden, so the page never
		// reveals an image.
		loadingBar.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);
	}
}
