/*
 * Interprets one raw API response string. It parses the text as JSON and decides success or
 * failure from a result flag, a status code or an ERRCODE member. It keeps the payload as JSON
 * text in data and records an error message. onResponse must run before getData, isSuccess and
 * getErrorMessage mean anything; BeanMapRequest.setBody calls it and then reads those three
 * getters. Some failures show an ErrorDialogFragment on the supplied activity.
 */
package app.ui;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.eldarix.lele.AppContext;

public class ApiResponseHandler implements Response.Listener<String> {

    /**
     * 操作状态
     */
    private boolean success = true;
    /**
     * Name of the top-level member whose value becomes data; in the other case the whole response
     * text is kept.
     */
    private String dataKey;

    private String data;

    private String errorMessage = "";
	
	private Context context;
	public ApiResponseHandler(Activity context, String dataKey) {
		this.context=context;
		this.dataKey=dataKey;
		
	}
	@Override
	public void onResponse(String response) {
		boolean toast=true;
		try {
			String error = "";
			JsonElement je = new JsonParser().parse(response);
	        if (je.isJsonObject()) {
	            JsonObject jo = je.getAsJsonObject();
	            if(jo.has("result")){
	            	//result mode
		            if (!jo.get("result").getAsBoolean()) {
		                error=jo.get("message").getAsString();
		                toast=true;
		            }else{
		            	toast=false;
		            	// Example: with dataKey "list" and body {"result":true,"list":[1,2]}, data
		            	// becomes "[1,2]". A missing member makes get return null, and the
		            	// resulting exception lands in the generic catch below.
		            	if(this.dataKey!=""){
		            		this.data=jo.get(this.dataKey).toString();
		            	}else{
		            		this.data = response.toString();
		            	}
		            }            	
	            }else if(jo.has("status")){
		            //status mode
		            if (jo.get("status").getAsInt()!=0) {
		                error=jo.get("message").getAsString();
		                toast=true;
		            }else{
		            	toast=false;
		            	if(this.dataKey!=""){
		            		this.data=jo.get(this.dataKey).toString();
		            	}else{
		            		this.data = response.toString();
		            	}
		            }   	
	            }else{
	            	//other mode
	            	if(jo.get("ERRCODE")!=null){
	            			// This mode records the error but leaves toast false, so the dialog
	            			// appears only in debug mode.
	            			error=jo.get("ERRMSG").getAsString();
	            			toast=false;
	            	}else{
	            		toast=false;
		            	if(this.dataKey!=""){
		            		this.data=jo.get(this.dataKey).toString();
		            	}else{
		            		this.data = response.toString();
		            	}	            		
	            	}
	            }
	        } else {
	            // A bare array is kept whole; a JSON primitive or null leaves data unset and
	            // records no error.
	            if(je.isJsonArray()) {
	                this.data = response.toString();
	            }
	            toast=false;
	        }
			// From here on, response holds only the error text, which is empty on success; the
			// checks below depend on it.
			response=error;
		} catch (JsonSyntaxException jsonSyntaxException) {
			// The raw text stays in response here, so a non-empty malformed body becomes the error
			// message and marks failure.
			jsonSyntaxException.printStackTrace();
			toast=false;
		} catch (Exception e) {
			// Appending ":\n" makes the text non-empty, so any other exception, such as a missing
			// "message" member, always marks failure.
			response = e.getMessage()+":\n";
			toast=false;
		}
		if(response.length()>0){
			// success starts true and nothing here sets it back, so after one failure isSuccess
			// stays false for later calls.
			success=false;
			if (toast || AppContext.debugMode) {
	            try {
	                // The context must be a FragmentActivity; otherwise the cast fails and the
	                // exception is only printed.
	                FragmentManager fm = ((FragmentActivity) this.context).getSupportFragmentManager();
	                new ErrorDialogFragment(response).show(fm, "apiErr");
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }   
			}     
		}
		this.errorMessage=response;
	}
	/**
     * Getter for <code>data</code>.
     */
    public String getData() {
        return data;
    }
    /**
     * @return The result.
     */
    public boolean isSuccess() {
        return success;
    }	
    public String getErrorMessage() {
		return errorMessage;
	}	


}
