/*
 * Pictures are made three ways: blank ARGB_8888 at a given size, around a given Bitmap, or decoded
 * from an asset stream. getGraphics draws into the same pixels that getBitMap returns.
 */
package com.dralatec.pub;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture over an android Bitmap. Pictures opened by path come from the assets folder.
 */
public class Image {
	private Bitmap bitmap;

	public Image(Bitmap bm) {
		bitmap = bm;
	}

	public static Image createImage(int w, int h) {
		return new Image(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
	}

	public static Image createImage(Bitmap bm) {
		return new Image(bm);
	}

	public static Image createImage(String path) throws IOException {
		InputStream is = STA.getAm().open(path);
		Bitmap bm = BitmapFactory.decodeStream(is);
		is.close();
		return new Image(bm);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Graphics getGraphics() {
		Graphics g = new Graphics();
		// The Graphics gets a new Canvas on this bitmap, so whatever it draws changes this picture
		// in place.
		g.setCanvas(new android.graphics.Canvas(bitmap));
		return g;
	}

	public Bitmap getBitMap() {
		return bitmap;
	}
}
