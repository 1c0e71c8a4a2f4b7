package com.info.observation.dto;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * One cell of a photo strip: a captured bitmap, or the resource id of a placeholder drawable
 * when no photo is there yet. The uri is null unless set.
 */
public class ImageDto {
	private Bitmap imageBitMap;
	/**
	 * Stays 0 until set, and 0 is never a valid Android resource id.
	 */
	private int imagedrawable;
	private Uri imageUri;

	public Bitmap getImageBitMap() {
		return imageBitMap;
	}

	public void setImageBitMap(Bitmap imageBitMap) {
		this.imageBitMap = imageBitMap;
	}

	public int getImagedrawable() {
		return imagedrawable;
	}

	public void setImagedrawable(int imagedrawable) {
		this.imagedrawable = imagedrawable;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
}
