/*
 * Sends a Volley request to a path under AppContext.serverUrl with a JSON body and reads the reply
 * as text. When the reply arrives, the text goes first to an ApiResponseHandler built with the
 * given dataKey. Any data that handler reports is mapped by Gson to the type argument of the
 * callback's interface and passed to onSuccess. Error messages and exception text go to the
 * optional responseListener, and onFinish runs last.
 */
package app.ui;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.eldarix.lele.AppContext;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BeanRequest<T extends Serializable> extends Request{
	protected Map<String, String> stringParams;
	protected Map<String, Serializable> serializableParams;
	protected Response.Listener<String> responseListener = null;
	protected Response.Listener<String> responseHandler;
	protected ResultCallback<T> beanCallback;
	protected String requestBody;
	/**
	 * Built with the pattern yyyy-MM-dd HH:mm:ss, so Date fields are written and read in that form
	 * in both request and response JSON.
	 */
	protected Gson gson;
	protected Context context;
	
	@Override
	protected void deliverResponse(Object response) {
		handleResponse((String) response);
	}
	/**
	 * Uses an empty dataKey and a ToastErrorListener; the other constructors take a dataKey and,
	 * in the last one, a custom error listener.
	 */
	public BeanRequest(Activity activity, int method, String urlPart, ResultCallback<T> listener){
		super(method, buildUrl(urlPart), new ToastErrorListener(activity));
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		stringParams = new HashMap<String, String>();
		serializableParams = new HashMap<String, Serializable>();
		
		responseHandler = new ApiResponseHandler(activity, "");
		this.beanCallback = listener;
		this.context = activity;
	}
	public BeanRequest(Activity activity, int method, String urlPart, ResultCallback<T> listener, String dataKey){
		super(method, buildUrl(urlPart), new ToastErrorListener(activity));
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		stringParams = new HashMap<String, String>();
		serializableParams = new HashMap<String, Serializable>();

		responseHandler = new ApiResponseHandler(activity, dataKey);
		this.beanCallback = listener;
		this.context = activity;
	}

	public BeanRequest(Activity activity, int method, String urlPart, ResultCallback<T> listener, String dataKey, Response.ErrorListener errorListener){
		super(method, buildUrl(urlPart), errorListener);
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		stringParams = new HashMap<String, String>();
		serializableParams = new HashMap<String, Serializable>();

		responseHandler = new ApiResponseHandler(activity, dataKey);
		this.beanCallback = listener;
		this.context = activity;
	}

	public void setResponseListener(Response.Listener<String> responseListener){
		this.responseListener = responseListener;
	}
	public void putSerializable(String key, Serializable serializable){
		this.serializableParams.put(key, serializable);
	}
	public void setBody(String jsonBody){
		this.requestBody = jsonBody;
	}
	public String getRequestInfo(){ return getUrl() + " " + (requestBody != null ? requestBody : stringParams + " " + serializableParams); }
	public BeanRequest<T> addParam(String key, String value){
		stringParams.put(key, value);
		requestBody = null;
		return this;
	}
	public BeanRequest<T> addIntParam(String key, Integer value){
		stringParams.put(key, String.valueOf(value));
		requestBody = null;
		return this;
	}
	
	@Override
	public Map<String, String> getHeaders(){
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		return headers;
	}
	
	@Override
	public String getBodyContentType(){
		return "application/json; charset=" + "utf8";
	}
	
	@Override
	public byte[] getBody() {
		try {
			if(requestBody != null){
				LogUtils.info("request:"+requestBody);
				return requestBody.getBytes("utf8");
			}else if(serializableParams.size() > 0){
				String str = gson.toJson(serializableParams);
				LogUtils.info("request:"+str);
				return str.getBytes("utf8");
			}else if(stringParams.size() > 0){
				String str = gson.toJson(stringParams);
				LogUtils.info("request:"+str);
				return str.getBytes("utf8");
			}
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.d(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					requestBody, "utf8");
			return null;
		}
		return null;
	}
	
	protected void handleResponse(String response){
		//正常返回
		LogUtils.info("response:"+response);
		responseHandler.onResponse(response);
		//gson解析的异常，或执行listener时产生的异常
		String exceptionString = "";
		// The cast holds because every constructor builds responseHandler as an
		// ApiResponseHandler, and parsing runs only when it found data and a callback exists.
		if(((ApiResponseHandler) responseHandler).getData() != null && beanCallback != null){
			try{
				T result = parseBean(((ApiResponseHandler) responseHandler).getData());
				beanCallback.onSuccess(result);
			}catch(JsonSyntaxException jse){
				exceptionString = "Gson parse error:" + jse.getMessage()+"-"+response;
			}catch(Exception e){
				e.printStackTrace();
				exceptionString = beanCallback.getClass() + ".onResponse error - " + android.util.Log.getStackTraceString(e);
			}
		}
		
		// A failed reply with a listener set delivers the error message here, and the same
		// listener may then also get the exception text below.
		if(!((ApiResponseHandler) responseHandler).isSuccess() && responseListener != null)
			responseListener.onResponse(((ApiResponseHandler) responseHandler).getErrorMessage());

		if(exceptionString.length() > 0){//异常
			if(responseListener != null)
				responseListener.onResponse(exceptionString);
			else{//无responseListener时，这里默认输出
				LogUtils.error(exceptionString);
				if(AppContext.debugMode){//调试模式，弹出错误页面
					try{
						// The context is cast to FragmentActivity; if it is not one, or showing
						// fails, the exception is ignored and only the log entry remains.
						new ErrorDialogFragment(exceptionString).show(((FragmentActivity)context).getSupportFragmentManager(), "beanRequestErr");
					}catch(Exception ignore){
						
					}
				}
			}
		}
		if(beanCallback != null)
			beanCallback.onFinish();
	}
	
	//解析服务器发过来的数据
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
            // Decodes with the charset named in the response headers, or the platform default when
            // that charset is unsupported.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	//数据类型取自回调所实现接口的泛型参数
	protected T parseBean(String dataString){
		// Reads the type argument of the first interface the callback's concrete class declares,
		// e.g. a class implementing ResultCallback<X> gives X. A class whose first interface is
		// not parameterized fails this cast, which handleResponse catches.
		ParameterizedType listType = (ParameterizedType) beanCallback.getClass().getGenericInterfaces()[0];
		Type t = listType.getActualTypeArguments()[0];
		T bean = gson.fromJson(dataString, t);
		return bean;
	}
	
	protected static String buildUrl(String urlpart) {
		return AppContext.serverUrl + urlpart;
	}
}
