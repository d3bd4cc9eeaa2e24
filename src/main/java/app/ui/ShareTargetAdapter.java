/*
 * Shows share targets as rows, each with a label from the string list and an icon chosen by
 * position from a fixed four-entry table.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarix.lele.R;
import com.eldarix.lele.ui.event.EventDeatilsActivity;

import java.util.List;

public class ShareTargetAdapter extends ArrayAdapter<String> {
	final private EventDeatilsActivity activity;
	
	/**
	 * The table is indexed by row position, so its order must match the labels; for example,
	 * position 2 gets the third icon.
	 */
	private int[] icons = {
			R.drawable.share_weibo_icon,
			R.drawable.share_weixin_icon,
			R.drawable.share_peny_icon,
			R.drawable.share_iphone_icon,
			};
	
	private int layoutResId;
	
	public ShareTargetAdapter(EventDeatilsActivity activity, Context context,
			int resource, List<String> objects) {
		super(context, resource, objects);
		this.activity = activity;
		
		layoutResId = resource;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll = null;
		
		if (convertView == null) {
			// A new row is a LinearLayout that wraps the inflated layout; inflating with
			// attachToRoot true adds the resource's views as its children.
			ll = new LinearLayout(getContext());
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(layoutResId, ll, true);
		} else {
			ll = (LinearLayout) convertView;
		}
		
		// The views are looked up on every call because no holder is cached.
		ImageView image = (ImageView)ll.findViewById(R.id.img);
		TextView text = (TextView)ll.findViewById(R.id.tv);
		
		String message = getItem(position);
		text.setText(message);
		image.setImageResource(icons[position]);

		return ll;
	}

}
