/*
 * Holds a photo bitmap with its index, name and description, and getBase64 turns the bitmap into
 * Base64 JPEG text, compressing it again at lower quality when the first result is large enough.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EncodedPhoto {
	public int index = 1;
	public String name = "";
	public String description = "";
	public Bitmap bitmap = null;

	public EncodedPhoto() {
	}
	
	private String compressToBase64(Bitmap bm){
		ByteArrayOutputStream baos = null;
		String temp = "";
		if (bm != null) {

			try {
				baos = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				baos.flush();
				baos.close();
				byte[] byteArrayOfImage = baos.toByteArray();
				// quality is the size in KiB modulo 100; for example 250,000 bytes is 244 KiB,
				// giving 44, so the second pass uses quality 100 / 44 = 2.
				int quality = (byteArrayOfImage.length / 1024 % 100);
				if (quality  > 1)
				{
					// Closing a ByteArrayOutputStream has no effect, so reset lets the same stream
					// take the second pass.
					baos.reset();
					bm.compress(Bitmap.CompressFormat.JPEG, 100 / quality, baos);
					baos.flush();
					baos.close();
					byteArrayOfImage = baos.toByteArray();
				}
				temp = Base64.encodeToString(byteArrayOfImage, Base64.DEFAULT);
				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.flush();
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}

	public String getIndex() {
		return index + "";
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getBase64() {
		return compressToBase64(bitmap);
	}

}
