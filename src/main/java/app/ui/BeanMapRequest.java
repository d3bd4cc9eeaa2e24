/*
 * Volley request that fetches a response string and feeds it to an ApiResponseHandler, which
 * checks success and extracts the payload. Gson then converts that payload into a map of String to
 * T and hands it to the listener. Volley calls getParams for the body, parseNetworkResponse to
 * decode the bytes, then deliverResponse, which routes everything through setBody. Network
 * failures go to a ToastErrorListener instead. API and parsing failures go to errorListener when
 * one is set, and otherwise to the log and a debug-only dialog.
 */
package app.ui;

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

public class BeanMapRequest<T extends Serializable> extends Request{
	protected Gson gson;
	protected Response.Listener<String> responseHandler;
	protected Response.Listener<Map<String, T>> listener;
	/**
	 * Receives error text from setBody. It is null by default, and in that case errors are logged
	 * instead.
	 */
	protected Response.Listener<String> errorListener	=	null;
	protected Context context;
	protected String body;
	protected int	method;
	protected Map<String,String> params;
	protected Map<String,Serializable> extras;
	
	public BeanMapRequest(Activity context, int method, String url
            , Response.Listener<Map<String, T>> listener, String dataKey) {
        // buildUrl prefixes the path with AppContext.serverUrl. Transport errors are handled by
        // ToastErrorListener, never by listener.
        super(method, buildUrl(url), new ToastErrorListener(context));
        this.method=method;
        // Date fields in payloads are read with this pattern.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        params=new HashMap<String, String>();
        this.extras=new HashMap<String, Serializable>();
        // The handler keeps its success flag and data between calls and never resets them, so it
        // serves one response.
        this.responseHandler=new ApiResponseHandler(context,dataKey);
        this.listener=listener;
        this.context=context;
    }

	  @Override
	    protected void deliverResponse(Object response) {
	        // setBody here processes the server reply; it does not set an outgoing body.
	        this.setBody((String)response);
	    }
	  
	  
	  public BeanMapRequest<T> addParam(String key, String value) {
	        params.put(key, value);
	        this.body=null;
	        return this;
	    }	  

	  @Override
	    public Map<String, String> getHeaders() {
	        // Only the Accept header is sent, and a fresh map is built on each call.
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("Accept", "application/json");
	        return params;
	    }
	    @Override
	    protected Map<String, String> getParams() {
	    	// Volley calls this to build the form body, and the params are logged as JSON first.
	    	LogUtils.info("request:"+gson.toJson(params));
	        return params;
	    }

	    protected void setBody(String body) {
	    	LogUtils.info("response:"+body);
	        this.responseHandler.onResponse(body);
	        String error="";
	        // data is null when the handler found an error or a JSON primitive, and the listener
	        // is then skipped.
	        String data=((ApiResponseHandler)this.responseHandler).getData();
	        if(data!=null && listener!=null){
	        	try {
		            // Exceptions thrown by the listener itself are also caught and turned into
		            // error text instead of reaching Volley.
		            listener.onResponse(this.handleResponse(data));
		        } catch (JsonSyntaxException e) {
		            error="Gson parse error:"+e.getMessage()+"-"+body;
		        } catch (Exception e) {
		            error=listener.getClass()+".onResponse error - " + android.util.Log.getStackTraceString(e);
		        }
	        }
	        // API-level failure is reported with the handler's own message; Gson and listener
	        // errors are routed separately below.
	        if(!((ApiResponseHandler)responseHandler).isSuccess() && errorListener!=null){
	    		errorListener.onResponse(((ApiResponseHandler)this.responseHandler).getErrorMessage());
        	}
	        if (error.length() > 0) {
	        	if(errorListener!=null){
	        		errorListener.onResponse(error);
	        	}else{
	        		LogUtils.error(error);
	        		// Without an errorListener the dialog appears only in debug mode; outside it,
	        		// the error is only logged.
	        		if(AppContext.debugMode){
	        			try {
	        				ErrorDialogFragment maBuilder	=	new ErrorDialogFragment(error);
	        				maBuilder.show(((FragmentActivity) context).getSupportFragmentManager(),
	    						    "beanRequestErr");
						} catch (Exception e) {
							e.printStackTrace();
						}
	                	
	        		}
	        	}
	        }
	    }

	    @Override
	    protected Response<String> parseNetworkResponse(NetworkResponse response) {
	        String parsed;
	        try {
	            // Uses the charset from the response headers; an unsupported charset name falls
	            // back to the platform default.
	            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
	        } catch (UnsupportedEncodingException e) {
	            parsed = new String(response.data);
	        }
	        // Cache headers are derived from the response so Volley can cache it.
	        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	    }
	   
	    /**
	     * Parses the JSON with the generic type argument of the listener.
	     * @param jsonString  	the JSON data
	     * @return	the parsed map
	     */
	    @SuppressWarnings("unchecked")
		protected Map<String,T>  handleResponse(String jsonString){
	        Map<String,T> tb = null;
	        // The target type comes from the first generic interface of the listener's concrete
	        // class. An anonymous Response.Listener<Map<String, Foo>> gives Map<String, Foo>. A
	        // listener without a parameterized interface fails the cast.
	        Type[] interfaces = listener.getClass().getGenericInterfaces();
	        Type[] baseType = ((ParameterizedType) interfaces[0]).getActualTypeArguments();
	        Type type = baseType[0];
	        tb = gson.fromJson(jsonString, type);
	        return tb;
	    }
	    
	    /**
	     * Every path gets the fixed host prefix. For example,
	     * "a/b" becomes host + "a/b".
	     */
	    protected static String buildUrl(String url){
	    	String api	=	AppContext.serverUrl;
	    	api+=url;
	    	return api;
	    }	
	    

}
