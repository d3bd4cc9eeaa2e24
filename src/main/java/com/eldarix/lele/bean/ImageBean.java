/*
 * Wraps a relative image URL and resolves it against the configured server, either unchanged or as
 * a sized variant.
 */
package com.eldarix.lele.bean;

import com.eldarix.lele.AppContext;

/**
 * 图片
 * 
 */
public class ImageBean implements Base{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String url;// 图片URL

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Joins serverUrl and url as they are, adding or removing no separator.
	 */
	public String getImageUrl() {
		return new StringBuilder(AppContext.serverUrl).append(url).toString();
	}
	
	
	/**
	 * Empty segments are dropped and the file name gets a "SIZExSIZE-" prefix. For example,
	 * "img/p.png" with size 60 splits into ["img","p.png"] and becomes serverUrl +
	 * "img/60x60-p.png".
	 */
	public String getImageUrl(int size) {
		String[] temp = url.split("/");
		StringBuilder suffix = new StringBuilder(String.valueOf(size)).append("x").append(String.valueOf(size)).append("-");
		String filename = suffix.append(temp[temp.length-1]).toString();
		StringBuilder documentName = new StringBuilder();
		
		for(int i=0;i<temp.length;i++){
			if(i != temp.length-1){
				if(!temp[i].equals("")){
					documentName.append(temp[i]).append("/");
				}
			}else{
				documentName.append(filename);
			}
		}
		return new StringBuilder(AppContext.serverUrl).append(documentName.toString()).toString();
	}
}
