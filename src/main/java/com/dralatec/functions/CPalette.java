package com.dralatec.functions;

import com.dralatec.bin.PalettedParam;

import st.GSPlay;

/** The tint colours that Bin.loadRawTemp picks by palette index: GSPlay.PalettedParams. */
public class CPalette {

	public static void initPalette() {
		GSPlay.PalettedParams = GSPlay.palettedInitial;
	}

	/** The tint colour of palette index, or -1 (own colours) for -1 or an index it lacks. */
	public static int getColor(int index) {
		PalettedParam[] p = GSPlay.PalettedParams;
		if (p == null || index < 0 || index >= p.length)
			return -1;
		return p[index].iColor;
	}
}
