/*
 * Sends a Volley request to a path under AppContext.serverUrl with a JSON body and reports the
 * outcome to one JsonResponseListener, which also serves as Volley's error listener. parseResult
 * checks the reply for a boolean result field or a numeric status field and sets success,
 * errorMessage and errorCode from it. On success the whole reply is mapped by Gson to the
 * listener's type argument and passed to onSuccess. Otherwise onFailure gets the code and message,
 * and onFinish follows either way.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.EmptyBean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ResultRequest<T extends Serializable> extends Request{
	protected Map<String, String> stringParams;
	protected String responseBody;
	protected String requestBody;
	protected Gson gson;
	protected String tag;
	protected Context context;
	
	protected JsonResponseListener<T> callback;
	protected boolean success = false;
	protected String errorMessage;
	protected int errorCode = 0;
	
	@Override
	protected void deliverResponse(Object response) {
		handleResponse((String) response);
	}
	/**
	 * tag keeps the unprefixed path for log lines. The retry policy set below allows 30000 ms and
	 * no retries.
	 */
	public ResultRequest(Activity activity, int method, String urlPart, JsonResponseListener<T> listener){
		super(method, buildUrl(urlPart), listener);
		this.tag = urlPart;
		// Date fields use the pattern yyyy-MM-dd HH:mm in both directions.
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
		stringParams = new HashMap<String, String>();
		
		this.context = activity;
		this.callback = listener;
		
		//重设超时
		setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
	}
	
	public void setBody(String jsonBody){
		this.requestBody = jsonBody;
	}
	public ResultRequest<T> addParam(String key, String value){
		stringParams.put(key, value);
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
				LogUtils.info(ResultRequest.class, tag+" request:"+requestBody);
				return requestBody.getBytes("utf8");
			}else if(stringParams.size() > 0){
				String str = gson.toJson(stringParams);
				LogUtils.info(ResultRequest.class, tag+" request:"+str);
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
		LogUtils.info(ResultRequest.class, tag+" response:"+response);
		parseResult(response);
		// An exception from parseBean or from onSuccess itself turns the request into a failure
		// with code 2, so onFailure can follow an onSuccess that ran partway.
		if(success){
			try{
				T result = parseBean(responseBody);
				callback.onSuccess(result);
			}catch(Exception e){
				e.printStackTrace();
				errorMessage = "deliverResponse error - " + e.getMessage();
				errorCode = 2;
				success = false;
			}
		}
		if(!success)
			callback.onFailure(errorCode, errorMessage);
		callback.onFinish();
	}
	
	//解析服务器发过来的数据
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	//数据类型取自回调父类的泛型参数，EmptyBean时不解析
	protected T parseBean(String dataString){
		// Takes the first type argument of the callback's direct superclass, e.g. a class
		// extending JsonResponseListener<ZanAddResponse> gives ZanAddResponse. The cast to Class
		// fails for a parameterized argument such as a List type, and handleResponse reports that
		// as code 2.
		Type listType = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		Type t = listType;
		@SuppressWarnings("unchecked")
		Class<T> tClass = ((Class<T>)listType);
		// Types are compared by simple name, so any class named EmptyBean skips Gson and gives
		// onSuccess a null.
		if( !EmptyBean.class.getSimpleName().equals(tClass.getSimpleName()) ){
			T bean = gson.fromJson(dataString, t);
			return bean;
		}else{
			return null;
		}
	}
	
	protected static String buildUrl(String urlpart) {
		return AppContext.serverUrl + urlpart;
	}
	
	/**
	 * Sets code 4 when result is false, and code 3 for a non-zero status, a missing field, a
	 * non-object reply or any exception. For example {"status":5,"message":"busy"} gives code 3
	 * and "error:busy". On success responseBody keeps the whole reply, not a nested part.
	 */
	protected void parseResult(String jsonData) {
		errorMessage = "";
		try{
			JsonParser parser = new JsonParser();
			JsonElement element = parser.parse(jsonData);
			if(element.isJsonObject()){
				JsonObject jo = element.getAsJsonObject();
				if(jo.has("result")){
					success = jo.get("result").getAsBoolean();
					if(!success){
						// A missing message field throws here, and the catch then reports code 3
						// instead of 4.
						errorMessage = jo.get("message").getAsString();
						errorCode = 4;
					}else
						responseBody = jsonData.toString();
				}else if(jo.has("status")){
					int status = jo.get("status").getAsInt();
					if(status != 0){
						errorMessage = "error:" + jo.get("message").getAsString();
						errorCode = 3;
					}else{
						success = true;
						responseBody = jsonData.toString();
					}
				}else{
					errorMessage = "no result or status field.";
					errorCode = 3;
				}
 			}else{
 				errorMessage = "response is not JsonObject";
 				errorCode = 3;
 			}
		}catch(Exception e){
			e.printStackTrace();
			errorMessage = e.getMessage();
			errorCode = 3;
		}
	}
}
