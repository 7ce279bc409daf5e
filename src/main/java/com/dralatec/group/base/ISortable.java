package com.dralatec.group.base;

/**
 * Something drawn in the battle's depth order: ISortMap sorts by getSortY() (smaller first, so what
 * stands lower on the screen draws later, on top) and then calls draw(). st.CRole implements it.
 */
public interface ISortable {
	int getSortY();

	void draw();
}
