package com.dralatec.bin;

/** A tint colour that Bin.loadRawTemp applies to an image by palette index. */
public class PalettedParam {
	public int iColor;

	public PalettedParam(int color) {
		iColor = color;
	}
}
