package com.dralatec.group.base;

/**
 * Depth sort for one battle frame: addSort each figure (null is skipped), sort(), then draw
 * SortableArray[0 .. iSortCount-1]. sort() leaves the array for drawing; the next addSort after
 * a sort starts a new frame.
 */
public class ISortMap {
	public static ISortable[] SortableArray = new ISortable[16];
	public static int iSortCount;

	static boolean bSorted;

	public static void addSort(ISortable s) {
		if (bSorted) {
			iSortCount = 0;
			bSorted = false;
		}
		if (s == null)
			return;
		if (iSortCount == SortableArray.length) {
			ISortable[] a = new ISortable[iSortCount * 2];
			System.arraycopy(SortableArray, 0, a, 0, iSortCount);
			SortableArray = a;
		}
		SortableArray[iSortCount++] = s;
	}

	/** Orders the entries by getSortY, smaller first; equal ones keep the order they came in. */
	public static void sort() {
		for (int i = 1; i < iSortCount; i++) {
			ISortable s = SortableArray[i];
			int y = s.getSortY();
			int j = i - 1;
			while (j >= 0 && SortableArray[j].getSortY() > y) {
				SortableArray[j + 1] = SortableArray[j];
				j--;
			}
			SortableArray[j + 1] = s;
		}
		bSorted = true;
	}
}
