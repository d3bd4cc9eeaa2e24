/*
 * Shows a fixed list of views as ViewPager pages, one per position. Each view itself is the page
 * key, which isViewFromObject checks by identity. No state is saved or restored.
 */
package app.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
	private List<View>  views;
	private Activity activity;
	
	
	public ViewListPagerAdapter(List<View> views, Activity activity){
		this.views = views;
		this.activity = activity;
	}
	//获取当前窗体界面数
	public int getCount() {
		return views != null ? views.size() : 0; 
	}

	public Object instantiateItem(View view, int position){
		
		((ViewPager)view).addView(views.get(position), 0); 

		if(position == views.size() - 1){
		}
		
		//添加页卡
		return views.get(position);
	}

	//判断是否由对象生成界面
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	public void destroyItem(View view, int position, Object object) {
	}
	
	/**
	 * PagerAdapter's default forwards to the View overload, which is empty here, so the super call
	 * does nothing before the view is removed.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
         super.destroyItem(container, position, object);
         container.removeView((View) object);
     }

	public void restoreState(Parcelable state, ClassLoader loader) {}

	public Parcelable saveState() {return null;}
}
