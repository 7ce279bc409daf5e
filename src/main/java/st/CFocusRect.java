package st;

/**
 * The focus frame: a rectangle and the kind of frame drawn around it.
 */
public class CFocusRect
{
	public int x;
	public int y;
	public int w;
	public int h;
	public int type;

	/**
	 * The values are stored as given, without any check.
	 */
	public CFocusRect(int x, int y, int w, int h, int type)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.type = type;
	}
}
