package st;

import com.dralatec.pub.UI;

/**
 * Screen positions shared by the drawing code.
 */
public class D {
	/** Text line of the soft buttons (GSPlay.drawOKBtn/drawBackBtn): centred in the bottom 80 px touch area. */
	public static int Btn_Y = UI.ch - 40;
}
