/*
 * Configures a POST request, typed to NearbyUsersResponse, for the nearby members endpoint. Each
 * setter adds one string parameter through addParam and returns this for chaining.
 */
package app.ui;

import android.app.Activity;

import com.android.volley.Request;
import com.eldarix.lele.api.response.NearbyUsersResponse;

public class NearbyUsersRequest extends  ResultRequest<NearbyUsersResponse> {
	public static String path	=	"external/members/nearby";

	public NearbyUsersRequest(Activity context, JsonResponseListener listener) {
		super(context,Request.Method.POST,path,listener);

	}
	
	public NearbyUsersRequest setLocation(String location){
		addParam("location", location);
		return this;
	}
	public NearbyUsersRequest setSortBy(String sortby){
		addParam("sortby", sortby);
		return this;
	}
	public NearbyUsersRequest setRadius(String radius){
		addParam("radius", radius);
		return this;
	}
	/**
	 * Paging is sent under page_index and page_size, with values as strings.
	 */
	public NearbyUsersRequest setPageIndex(String pageIndex){
		addParam("page_index", pageIndex);
		return this;
	}
	public NearbyUsersRequest setPageSize(String pageSize){
		addParam("page_size", pageSize);
		return this;
	}

}
