/*
 * Grid adapter for the photos a user has picked: paths holds each photo's location, and types, at
 * the same index, its kind. getView draws the photos and, after the last one, an add tile that
 * starts a PhotoPicker; tapping a photo either previews it in ViewPagerActivity or, in edit mode,
 * offers deletion, which moves its type into trash. The listener classes reach straight into these
 * package-private fields, so paths and types must change together.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;

import java.util.ArrayList;

public class PickedPhotoAdapter extends BaseAdapter {
	Activity activity;
	
	ArrayList<String> paths = new ArrayList<String>();
	ArrayList<String> types = new ArrayList<String>();
	ArrayList<String> trash = new ArrayList<String>();
	/**
	 * Cap on photos; the add tile is counted only while fewer than this many are picked.
	 */
	private int maxCount = 8;
	private boolean addEnabled = true;
	private boolean editMode = false;
	private boolean showAddButton = true;

	/**
	 * Replaced by AddPhotoClickListener on each add tap, and null until the first one.
	 */
	PhotoPicker pickRequest;

	public PhotoPicker getPickRequest() {
		return pickRequest;
	}

	public ArrayList<String> getTrash() {
		return trash;
	}

	public ArrayList<String> getTypes() {
		return types;
	}

	public ArrayList<String> getPaths() {
		return paths;
	}

	/**
	 * Replaces only paths; types is left as is, and getView reads types at every path index, so
	 * the caller must keep types at least as long.
	 */
	public void setPaths(ArrayList<String> paths) {
		this.paths = paths;
	}

	public void setShowAddButton(boolean show) {
		showAddButton = show;
	}

	public void setAddEnabled(boolean enabled) {
		addEnabled = enabled;
	}

	public void setEditMode(boolean v) {
		editMode = v;
	}

	public PickedPhotoAdapter(Activity act) {
		super();
		this.activity = act;
	}

	@Override
	public int getCount() {
		int cnt = paths.size();
		// Example: 3 paths with the add tile shown and enabled gives 4 items; 8 paths gives 8, so
		// the tile drops out at the cap.
		if (showAddButton && addEnabled && cnt < maxCount) {
			cnt += 1;
		}
		return cnt;
	}

	public Object getItem(int i) {
		return getPath(i);
	}

	public String getPath(int i) {
		return paths.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Each call inflates a fresh cell instead of reusing vv; index paths.size() is the add tile,
	 * and any lower index is a photo.
	 */
	public View getView(final int i, View vv, ViewGroup vg) {
		PhotoViewHolder holder;
		View view;
		holder = new PhotoViewHolder();
		LayoutInflater inflater = LayoutInflater.from(activity);
		view = inflater.inflate(R.layout.gridview_item_picked_photo, null);
		holder.imageView = (ImageView) view.findViewById(R.id.grid_image);
		holder.badgeView = (ImageView) view.findViewById(R.id.grid_badge);
		if (i == paths.size()) {
			// With no photos the lone tile shows pic_gallay_camera, otherwise pic_gallay_add.
			if (i == 0) {
				holder.imageView.setImageResource(R.drawable.pic_gallay_camera);
			} else {
				holder.imageView.setImageResource(R.drawable.pic_gallay_add);
			}
			holder.imageView.setOnClickListener(new AddPhotoClickListener(this));
		} else {
			// A null type counts as local: the file is decoded sampled toward 100 by 100 and
			// passed through rotateByExif; any other type is loaded as a remote path through the
			// URL that build128ImageUrl builds.
			if (types.get(i) == null || types.get(i).equals("local")) {
				Bitmap localBmp = ImageUtils.decodeSampledFile(paths.get(i),
						100, 100);
				Bitmap bmp = ImageUtils.rotateByExif(paths.get(i), localBmp);
				holder.imageView.setImageBitmap(bmp);
			} else {
				AppContext.getInstance().loadHeadPic(holder.imageView, ImageUtils.build128ImageUrl(paths.get(i)));
			}

			// The delete dialog needs both edit mode and the add button shown; in every other case
			// a tap opens the preview.
			if (editMode && showAddButton) {
				holder.imageView.setOnClickListener(new PhotoDeleteClickListener(this,i));
			} else {
				holder.imageView.setOnClickListener(new PhotoPreviewClickListener(this,i));
			}
		}
		return view;
	}

}
