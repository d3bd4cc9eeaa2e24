package com.eldarix.lele.ui.widget.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Photo grid placed inside a ScrollView: it measures itself to the full height of all its rows, so
 * it never scrolls on its own.
 */
public class PickedPhotoGridView extends GridView {

	public PickedPhotoGridView(Context context) {
		super(context);
	}

	public PickedPhotoGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PickedPhotoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
