/*
 * Posts form parameters through one shared static AsyncHttpClient, either to a path under
 * serverUrl plus "external/" or to a full URL, and logs the URL.
 */
package app.ui;

import com.eldarix.lele.AppContext;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class ExternalApi {
	private static AsyncHttpClient httpClient = new AsyncHttpClient();
	public static void getExternal(String urlpart, RequestParams params, ResponseHandlerInterface responseHandler) {
		// The header and the 30000 ms timeout are set on the shared client, so they stay in effect
		// for later calls through either method.
		httpClient.addHeader("Accept", "application/json");
		httpClient.setTimeout(30000);
		String url = externalUrl(urlpart);
		httpClient.post(url, params, responseHandler);
		LogUtils.info(url);
	}
	
	public static void requestExternal(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		httpClient.post(url, params, responseHandler);
		LogUtils.info(url);
	}
	
	private static String externalUrl(String urlpart) {
		return AppContext.serverUrl + "external/" + urlpart;
	}

}
