/*
 * Configures a POST request, typed to NearbyActivitiesResponse, for the nearby activities
 * endpoint. Each setter adds one string parameter through addParam and returns this for chaining.
 */
package app.ui;

import android.app.Activity;

import com.android.volley.Request;
import com.eldarix.lele.api.response.NearbyActivitiesResponse;

public class NearbyActivitiesRequest extends ResultRequest<NearbyActivitiesResponse> {
	public static String path	=	"external/activities/nearby";

	public NearbyActivitiesRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	
	public NearbyActivitiesRequest setLocation(String location){
		addParam("location", location);
		return this;
	}
	public NearbyActivitiesRequest setSortBy(String sortby){
		addParam("sortby", sortby);
		return this;
	}
	public NearbyActivitiesRequest setRadius(String radius){
		addParam("radius", radius);
		return this;
	}
	/**
	 * Wire keys differ from the setter names here: page_index, page_size, and q for setQuery.
	 */
	public NearbyActivitiesRequest setPageIndex(String pageIndex){
		addParam("page_index", pageIndex);
		return this;
	}
	public NearbyActivitiesRequest setPageSize(String pageSize){
		addParam("page_size", pageSize);
		return this;
	}
	public NearbyActivitiesRequest setQuery(String query){
		addParam("q", query);
		return this;
	}
	public NearbyActivitiesRequest setFilter(String filter){
		addParam("filter", filter);
		return this;
	}
	public NearbyActivitiesRequest setUserId(String user_id){
		addParam("user_id", user_id);
		return this;
	}

}
