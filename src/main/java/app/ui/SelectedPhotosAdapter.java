/*
 * Shows thumbnails for a list of photo file paths, reusing row views through a SelectedPhotoHolder
 * tag. Each bind decodes the file again at thumbnail size, with no cache between binds.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eldarix.lele.R;
import com.makeramen.RoundedImageView;

import java.util.List;

public class SelectedPhotosAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<String> photoPaths;

	public SelectedPhotosAdapter(final Activity activity,
			final List<String> photoPaths) {
		this.activity = activity;
		this.photoPaths = photoPaths;
	}

	@Override
	public int getCount() {
		return this.photoPaths.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.photoPaths.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view,
			final ViewGroup parent) {
		SelectedPhotoHolder selectedPhotoHolder;
		if (view == null) {
			selectedPhotoHolder = new SelectedPhotoHolder();
			final LayoutInflater inflater = LayoutInflater
					.from(this.activity);
			view = inflater.inflate(R.layout.item_selected_photos, null);

			selectedPhotoHolder.photo = (RoundedImageView) view
					.findViewById(R.id.img_photo);
			view.setTag(selectedPhotoHolder);
		} else {
			selectedPhotoHolder = (SelectedPhotoHolder) view.getTag();
		}
		
		// The thumbnail edge is 60 dp in pixels, truncated: at density 2.0 that is 120, so
		// decodeSampledFile is asked for 120 by 120; at 1.5 it is 90.
		float density = this.activity.getResources().getDisplayMetrics().density;
		int photoSize = (int)(60.0*density);
		// Decoding runs on the calling thread, which for getView is the UI thread.
		Bitmap bitmap = ImageUtils.decodeSampledFile(photoPaths.get(position), photoSize, photoSize);
		selectedPhotoHolder.photo.setImageBitmap(bitmap);

		return view;
	}
}
