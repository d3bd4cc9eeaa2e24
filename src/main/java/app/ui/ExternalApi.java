package app.ui;

public class ExternalApi {
	private static HttpClient httpClient = new HttpClient();
	public static void getExternal(String urlpart, HttpRequestParams params, TextResponseHandler responseHandler) {
		httpClient.addHeader("Accept", "application/json");
		httpClient.setTimeout(30000);
		String url = externalUrl(urlpart);
		httpClient.send(url, params, responseHandler);
		LogUtils.info(url);
	}
	
	public static void requestExternal(String url, HttpRequestParams params, TextResponseHandler responseHandler) {
		httpClient.send(url, params, responseHandler);
		LogUtils.info(externalUrl(url));
	}
	
	private static String externalUrl(String urlpart) {
		return "http://www.server.example/external/" + urlpart;
	}

}
