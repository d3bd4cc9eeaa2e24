/*
 * Holds one album picture's id, storage path and display order, and builds sized image URLs on the
 * configured server from that path.
 */
package com.eldarix.lele.bean;

import com.eldarix.lele.AppContext;

/**
 * 相册
 * 
 */
public class AlbumBean implements Base {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String id;// 图片ID
	private String path;// 路径
	private int order;// 图片顺序

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * Splits path on "/", drops empty segments and prefixes the last segment with "SIZExSIZE-".
	 * For example, "/upload/a/b.jpg" with size 100 gives serverUrl + "upload/a/100x100-b.jpg". A
	 * null path throws NullPointerException.
	 */
	public String getImageUrl(int size) {
		String[] temp = path.split("/");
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
