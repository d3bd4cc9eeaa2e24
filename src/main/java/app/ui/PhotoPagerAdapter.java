/*
 * Pager adapter over ViewPagerActivity's static picture list, one zoomable page per URL.
 * instantiateItem builds a page whose PhotoView is hidden behind a progress bar, asks the app-wide
 * Volley ImageLoader for the URL, and lets PageImageCallback reveal the photo once the bitmap
 * arrives. The page view itself is the key object, so isViewFromObject compares by identity and
 * destroyItem simply removes it from the container.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.ui.widget.photos.ViewPagerActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
	final ViewPagerActivity activity;
	/**
	 * Supplies the layout inflater for pages, separate from the ViewPagerActivity reference.
	 */
	private Activity layoutActivity;
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPageView(container, position);
	}
	
	public PhotoPagerAdapter(ViewPagerActivity act , Activity layoutActivity) {
		super();
		activity = act;
		this.layoutActivity = layoutActivity;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages instead of failing.
		return ViewPagerActivity.getPics() == null ? 0 : ViewPagerActivity.getPics().size();
	}
	
	public View createPageView(ViewGroup container, int position) {
		// Inflated without a parent; the view is attached to the container below at full width and
		// height.
		View view = layoutActivity.getLayoutInflater().inflate(R.layout.viewpager_image, null);
		final PhotoView imageView = (PhotoView) view
				.findViewById(R.id.pager_image);
		// Clearing the bitmap and hiding the photo means only the spinner is visible until
		// PageImageCallback gets a bitmap.
		imageView.setImageBitmap(null);
		imageView.setVisibility(View.GONE);
		// 加载进度
		ProgressBar progress = (ProgressBar) view
				.findViewById(R.id.pager_loading);
		progress.setVisibility(View.VISIBLE);
		// 加载图片
		AppContext.getInstance().getImageLoader()
				.get(ViewPagerActivity.getPics().get(position), new PageImageCallback(this,imageView,progress));
		// 添加到adapterView中
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
	}
	
	@Override
	public boolean isViewFromObject(View vw, Object obj) {
		// Identity comparison works because createPageView returns the page view itself as the
		// key.
		return vw == obj;
	}
}
