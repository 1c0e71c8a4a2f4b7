/*
 * Plain mutable holder with no checks. id and titel have setters only, so of the five fields just
 * url, imagUrl and bitmap are read back. bitmap stays null until a caller sets it.
 */
package com.info.observation.dto;

import android.graphics.Bitmap;

/** One downloaded ad: its link, title, image address and, once fetched, the image. */
public class AddDto {
	private int id;
	private String url;
	private String titel;
	private String imagUrl;
	private Bitmap bitmap;

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitel(String titel) {
		this.titel = titel;
	}

	public String getImagUrl() {
		return imagUrl;
	}

	public void setImagUrl(String imagUrl) {
		this.imagUrl = imagUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
