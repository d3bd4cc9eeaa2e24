/*
 * Shows one user's trends (ShowBean) as a timeline of item_user_trend rows and lets the viewer
 * praise or unpraise them. getView fills in the text, a date heading, the praise count and its
 * colour, and a sport icon. It also scales a first-picture preview to fit within availableWidth by
 * maxImageHeight, then wires click listeners on the picture and on the three praise views.
 * onPraiseClicked reads the bean at currentPosition, so currentPosition must point at the tapped
 * row before it runs. addPraise and cancelPraise update the views at once, turn off their clicks,
 * and queue a request whose callback receives this adapter and those same views.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.R;
import com.eldarix.lele.bean.ShowBean;
import com.eldarix.lele.bean.SportBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class UserTrendListAdapter extends BaseAdapter{
	
	Activity activity;
	List<ShowBean> beans;
	private TrendListener callback;
	private int availableWidth;
	private int maxImageHeight;
	private int imageSizeDp = 200;
	int currentPosition;

	public UserTrendListAdapter(Activity activity, List<ShowBean> beans, TrendListener callback,int width) {
		this.activity = activity;
		this.beans = beans;
		this.callback = callback;
		// Leaves 120 dp of the given width for the rest of the row; for example, if 120 dp is 360
		// px, a width of 1080 leaves 720 px for a picture.
		availableWidth = width - AppContext.dpToPx(activity, 120);
		maxImageHeight = AppContext.dpToPx(activity,imageSizeDp);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}
	
	public ShowBean getBean(int position){
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserTrendViewHolder holder;
		
		if (convertView == null) {
		    holder = new UserTrendViewHolder();
		    convertView = LayoutInflater.from(activity).inflate(R.layout.item_user_trend, null);
		    holder.contentView = (TextView)convertView.findViewById(R.id.txt_content);
		    holder.praiseCountView = (TextView)convertView.findViewById(R.id.txt_zan_count);
		    holder.dateView = (TextView)convertView.findViewById(R.id.txt_date);
		    holder.trendImage = (ImageView)convertView.findViewById(R.id.img_trend);
		    holder.sportTypeIcon = (ImageView)convertView.findViewById(R.id.img_sport_type);
		    holder.praiseIcon = (ImageView)convertView.findViewById(R.id.img_zan);
		    holder.dividerView = convertView.findViewById(R.id.divider_center);
		    holder.praiseLayout = (RelativeLayout)convertView.findViewById(R.id.ll_zan);
		    
		    convertView.setTag(holder);
		}else{
		    holder = (UserTrendViewHolder) convertView.getTag();
		}
		// Reset on every bind, because a recycled row may still carry the taller minimum set for a
		// picture row further down.
		holder.dividerView.setMinimumHeight(AppContext.dpToPx(activity, 68));
		final ShowBean bean = beans.get(position);
		holder.contentView.setText(bean.getContent());
		
		// Row 0 always shows its date, and a later row shows it only when it differs from the
		// previous row's. For example, dates A, A, B show as A, blank, B. The previous row's
		// getNiceDate must not be null, since equals is called on it.
		if(position == 0 || beans.get(position - 1).getNiceDate().equals(bean.getNiceDate())){
			if(position == 0){
				holder.dateView.setText(bean.getNiceDate());
			}else{
				holder.dateView.setText("");
			}
		}else{
			holder.dateView.setText(bean.getNiceDate());
		}
		
		// A count of zero shows as empty text rather than "0".
		if(bean.getPraiseNum() == 0){
			holder.praiseCountView.setText("");
		}else{
			holder.praiseCountView.setText(String.valueOf(bean.getPraiseNum()));
		}
		// Filled for the picture's click listener below, which receives an empty list when the
		// bean has no thumbs.
		ArrayList<String> pictureUrls = new ArrayList<String>();
		if(bean.getThumb() == null || bean.getThumb().size() == 0){
			holder.trendImage.setVisibility(View.GONE);
		}else{
			String firstKey = null;
			// Every thumb key's URL is gathered. The first key in the map's iteration order also
			// chooses the width and height used for sizing and the picture that is loaded.
			for (String key : bean.getThumb().keySet()) {
				if (firstKey == null) {
					firstKey = key;
				}
				pictureUrls.add(bean.getThumbUrl(key));
			}
			holder.trendImage.setVisibility(View.VISIBLE);

			ViewGroup.LayoutParams params = holder.trendImage.getLayoutParams();
			// getWidth and getHeight must contain firstKey, since each value is unboxed into an
			// int.
			int w = bean.getWidth().get(firstKey);
			int h = bean.getHeight().get(firstKey);
			//按宽高比决定以高度还是宽度为限缩放
			if ((float) w / h < (float) availableWidth / maxImageHeight) {
				// A picture narrower than the box's ratio is limited by height: 400x1000 in a
				// 720x600 box becomes 240x600. The else branch limits by width, so 2000x1000
				// becomes 720x360. A picture already inside the box keeps its size, and
				// multiplying before dividing keeps integer truncation to a single step.
				if (h > maxImageHeight) {
					w = w * maxImageHeight / h;
					h = maxImageHeight;
				}
			} else {
				if(w > availableWidth){
					h = h * availableWidth / w;
					w = availableWidth;
				}
			}
			params.height = h;
			params.width = w;
			holder.trendImage.setLayoutParams(params);
			// Loads the first gathered URL, resized through ImageUtils.buildResizedUrl with 500,
			// into the view just sized.
			AppContext.getInstance().loadHeadPic(holder.trendImage,ImageUtils.buildResizedUrl(pictureUrls.get(0), 500));

			// contentView.getHeight() reports the height from the row's last layout, which is 0
			// for a row that has never been laid out. The divider minimum then rests on the
			// picture height plus 72 dp.
			int dividerHeight = holder.contentView.getHeight() + params.height + AppContext.dpToPx(activity, 72);
			holder.dividerView.setMinimumHeight(dividerHeight);
		}
		
		// Attached even when the picture is hidden, and always with this bind's URL list, so a
		// recycled row never opens the previous bean's pictures.
		holder.trendImage.setOnClickListener(new PicturesClickListener(this, pictureUrls));
		
		if(bean.isHasPraised()){
			int color = activity.getResources().getColor(R.color.orange);
			
			holder.praiseIcon.setImageResource(R.drawable.zan_color_icon);
			holder.praiseCountView.setTextColor(color);
		}else{
			int color = activity.getResources().getColor(R.color.gray);
			
			holder.praiseIcon.setImageResource(R.drawable.zan_icon);
			holder.praiseCountView.setTextColor(color);
		}
		
		if(bean.getSport() != null && !bean.getSport().equals("")){
			holder.sportTypeIcon.setVisibility(View.VISIBLE);
			
			// indexOf gives -1 for a name not in SPORTS_STR. Only indexes 0 to 5 get an icon from
			// trendSportIcon; any other name clears the image but leaves the view visible.
			int sportIndex = SportBean.SPORTS_STR.indexOf(bean.getSport());
			if(sportIndex <= 5 && sportIndex >= 0){
				holder.sportTypeIcon.setImageResource(SportBean.trendSportIcon[sportIndex]);
			}else{
				holder.sportTypeIcon.setImageDrawable(null);
			}
		}else{
			holder.sportTypeIcon.setVisibility(View.GONE);
		}
		
		// Each praise view carries its row position as a tag. The tag is set again on every bind
		// because a recycled row changes position.
		holder.praiseLayout.setTag(position);
		holder.praiseCountView.setTag(position);
		holder.praiseIcon.setTag(position);
		// All three listeners get the icon, count and layout of this same row, so the tapped
		// target's handler has all three views to update together.
		holder.praiseLayout.setOnClickListener(new PraiseLayoutClickListener(this, holder.praiseIcon, holder.praiseCountView, holder.praiseLayout));
		holder.praiseCountView.setOnClickListener(new PraiseCountClickListener(this, holder.praiseIcon, holder.praiseCountView, holder.praiseLayout));
		holder.praiseIcon.setOnClickListener(new PraiseIconClickListener(this, holder.praiseIcon, holder.praiseCountView, holder.praiseLayout));
		
		
		
		convertView.invalidate();
		return convertView;
	}
	/**
	 * Chooses between cancel and add by the bean's hasPraised flag. The bean is picked by
	 * currentPosition, not by the views passed in.
	 */
	final void onPraiseClicked(ImageView praiseIcon, TextView praiseCountView, RelativeLayout praiseLayout) {
		ShowBean bean = beans.get(currentPosition);
		
		if (bean.isHasPraised()) {
			cancelPraise(bean.getId(), praiseIcon, praiseCountView, praiseLayout);
		} else {
			addPraise(bean.getId(), praiseIcon, praiseCountView, praiseLayout);
		}
	}
	//赞
	private void addPraise(String showId, ImageView praiseIcon, TextView praiseCountView, View praiseLayout){
		AppContext.logEvent(activity, R.string.praise_crazy_show);
		
		praiseIcon.setImageResource(R.drawable.zan_color_icon);
		praiseCountView.setTextColor(activity.getResources().getColor(R.color.titleOrangre));
		// The shown count is the bean's count plus one, computed locally, and the bean is not
		// changed here. The three views stop taking clicks, so a second tap cannot queue a
		// duplicate request.
		int praiseCount = beans.get(currentPosition).getPraiseNum() + 1;
		praiseCountView.setText(String.valueOf(praiseCount));
		praiseCountView.setClickable(false);
		praiseIcon.setClickable(false);
		praiseLayout.setClickable(false);
		
		PraiseShowRequest request = new PraiseShowRequest(activity, new PraiseAddCallback(this, praiseCountView, praiseIcon, praiseLayout))
				.setUserId(String.valueOf(AppContext.getInstance().getUserId())).setShowId(showId);
		AppContext.getInstance().addRequest(request);
	}
	//取消赞
	private void cancelPraise(String showId, ImageView praiseIcon, TextView praiseCountView, View praiseLayout){
		AppContext.logEvent(activity, R.string.cancel_praise_show);
		
		praiseIcon.setImageResource(R.drawable.zan_icon);
		praiseCountView.setTextColor(activity.getResources().getColor(R.color.gray));
		// Mirrors addPraise with one subtracted, so a bean count of 5 shows as 4, and the colour
		// returns to gray.
		int praiseCount = beans.get(currentPosition).getPraiseNum() - 1;
		praiseCountView.setText(String.valueOf(praiseCount));
		praiseCountView.setClickable(false);
		praiseIcon.setClickable(false);
		praiseLayout.setClickable(false);
		
		CancelPraiseRequest request = new CancelPraiseRequest(activity, new PraiseCancelCallback(this, praiseCountView, praiseIcon, praiseLayout))
				.setUserId(String.valueOf(AppContext.getInstance().getUserId())).setShowId(showId);
		AppContext.getInstance().addRequest(request);
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
