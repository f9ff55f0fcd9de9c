/*
 * Holds a code, URL and label string; only the URL has a setter.
 */
package com.fensaza.park.info;

public class ParkInfo {

	private String code;

	private String url;

	private String label;

	public String getCode() {
		return code;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}
}
