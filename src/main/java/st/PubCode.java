/*
 * Runs the splash wipe, the sound prompt, the logo sequence and the loading screen, choosing among
 * them by GSPlay.mode in _changeMode, _paint and _leaveMode. The constructor stores the GSPlay
 * instance in a static field, which the static logo and loader-thread helpers use to switch modes
 * and run loads. In mode 5, each painted frame calls _loading. On even GSPlay.count1 ticks,
 * _loading raises cntLoading by 5 and starts a Load thread for each even value, then waits on the
 * end flag before taking the next step. Once cntLoading reaches 120, it sets the sound gain, calls
 * CLoading.setLoading(2) and sets iLoading to -100, after which loadByThread calls
 * GSPlay.runThread instead of gs._loading.
 */
package st;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.bin.Bin;
import com.dralatec.functions.Functions;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Load;
import com.dralatec.pub.UI;

import java.io.IOException;
import java.io.InputStream;

public class PubCode{
	public static final int LoadingStep = 3;
	 public static final String PATH="moregame/";
	private static GSPlay gs;
	
	private static final int loadingH = 124;
	private static final int loadingW = 124;
	public static String content = "";
	private static int logoCount = 0;
	
	/**
	 * The instance is stored statically, so the last PubCode built decides which GSPlay the static
	 * helpers use, and it must exist before any of them run.
	 */
	public PubCode( GSPlay gsPlay )
	{
		gs = gsPlay; 
	}
	public void _changeMode()
	{
		switch( GSPlay.mode )
		{
		case 4:
			ingame.setSound();
			break;
		
		case 5:
			Debug.print( "Change to loading." ,(byte)1 );
			// count2 = 1 sends paintLoad straight to its progress branch, so its intro branch is
			// not reached from here.
			count1 = 0;
			count2 = 1;			
			PubCode.setLoading();
			// With cw > 128, count1 = -2 gives two cleared frames (-2 to -1, then -1 to 0) before
			// progress is drawn; 22 is not negative, so narrower screens show progress at once.
			count1 = UI.cw>128?-2:22;
			// -1 is odd, so the first _loading step only waits on the end flag, which starts true,
			// and then moves to 4, the first id given to a loader thread.
			PubCode.cntLoading = -1;
			break;
		}
	}
	public  void _paint()
	{
		switch( GSPlay.mode )
		{
		case 1:
			paintSplash();
			break;
		
		case 4:
			paintSound( GCanvas.g );
			break;
	
		case 5:
			paintLoad( GCanvas.g );
			break;
		}
	}
	/**
	 * Keyed on prevmode, the mode being left; leaving mode 5 frees the loading images.
	 */
	public void _leaveMode()
	{
		
		switch( GSPlay.prevmode )
		{
		case 5:
			leaveLoading();
			break;
		}
	}
	
	/**
	 * Reads moregame/<name>.png from the app assets and wraps the decoded bitmap; on an
	 * IOException the trace is printed and null is returned, so callers must handle null.
	 */
	public static Image createImage( String szName )
	{
		Image img = null;
		try
		{
			 InputStream in = com.dralatec.pub.STA.getAm().open(PATH+szName+".png");
		     Bitmap image = BitmapFactory.decodeStream(in);
		     in.close();
		     img = Image.createImage( image );
		} catch (IOException e) {e.printStackTrace();}
		return img;
	}
	/**
	 * Set once at class init from UI.cw: -2 on 128-pixel-wide screens, 0 otherwise.
	 */
	public static final int ImageOffset = UI.cw==128?-2:0;
	
	private int count1 = 0;
	private int count2 = 0;
	/**
	 * For each bit i from 0 to 3 that is set in the current loading_ctrl entry, bit i+8 of that
	 * entry picks loading_axis_1[i] when set and loading_axis_0[i] when clear.
	 */
	private int[] loading_axis_0 = { 5898289, 2293861, 1835040, 4259920 };
	private int[] loading_axis_1 = { 5374004, 2424927, 2293796, 4259913 };
	/**
	 * Indexed by count1/LoadingStep while count1 < 22, which gives 0 to 7 for its eight entries;
	 * for example, count1 = 21 gives index 7.
	 */
	private int[] loading_ctrl = { 360449, 360451, 372755, 340019, 340023, 340031, 602367, 1048575 };
	private int[] loading_other = { 3801145, 3932220, 5111869, 2752585, 2490440 };
	private int loading_Color = 12816;
   
 	/**
 	 * Works in two phases keyed on count2: phase 0 shows a text line for 20 frames, and phase 1
 	 * draws a 100-pixel bar filled to pr pixels, where pr is cntLoading clamped to 1..100, then
 	 * calls _loading.
 	 */
 	private void paintLoadByPS( Graphics g )
	{
 		if( count1<0 ) count1 = 0;
 		//start
 		if( count2==0 )
 		{
 			GCanvas.clearScreen(0);
	    	g.setColor(0xffffff);
	    	g.drawString("绘制其他信息或者图片", UI.cw>>1, (UI.ch>>1)-12, 17);
	    	count1++;
	    	if( count1>=20 )
	    	{
	    		count2=1;
	    		return;
    		}  			
 		}
 		//loading
 		if( count2==1 )
 		{
 			GCanvas.clearScreen( 0);
			int s_loadingY = (UI.ch>>1) - 16 - (62);
	 		int percent = 100;
			int s_loadingheight = 4;
		    
		    // The bar lands at ch/2 + 56; screens 160 px tall or less pin it instead to ch - 40
		    // (for 149 and 160) or to ch - 30, so ch = 128 gives 98.
		    s_loadingY += 134;
		    if (UI.ch <=160)
		    {
		    	if (UI.ch == 149)
		    		s_loadingY = UI.ch - 40;
		    	else if (UI.ch == 160)
		    		s_loadingY = UI.ch - 40;
		    	else 
			    	s_loadingY = UI.ch - 30;
		    	
		    }

		    //draw loading frame
			GCanvas.g.setColor(0x092329);
			GCanvas.g.fillRect((UI.cw-percent)>>1, s_loadingY, percent, s_loadingheight);
			GCanvas.g.setColor(0X044b74);
			GCanvas.g.drawRect(((UI.cw-percent)>>1)-1, s_loadingY-1, percent+2, s_loadingheight+2);
			GCanvas.g.setColor( 0X2EC9C2);
			int pr = cntLoading;
    		if( pr<=0 ) pr = 1;
    		if( pr>iPercentMax ) pr = iPercentMax;
			// Worked example: cntLoading = 44 fills 44 of the 100 pixels, and the darker 2-pixel
			// stripe at y+3 covers the same width.
			GCanvas.g.fillRect((UI.cw-percent)>>1, s_loadingY, percent*pr/100, s_loadingheight+1);
			GCanvas.g.setColor( 0X13808D );
			GCanvas.g.fillRect((UI.cw-percent)>>1, s_loadingY+3, percent*pr/100, 2);
			_loading();
    		
 		}
 	}
   private final static int iPercentMax = 100;
	/**
	 * Branches on count1 and count2. A negative count1 only clears the screen and counts up to 0.
	 * count2 == 0 runs an intro over count1 0..36 and then sets count2 to 1. Otherwise the icon is
	 * filled from cntLoading, and _loading advances the load.
	 */
	private void paintLoad( Graphics g )
    {
		int x = (UI.cw - loadingW) >> 1;
		int y = (UI.ch>>1) - 16 - (62);
		
		// Each loading_ctrl entry lasts this many frames.
		final int liRectStep = LoadingStep;
		
		if (count1<0)
		{
			GCanvas.clearScreen(0);
			count1++;
		}
		else if ( count2 == 0 )
		{
			GCanvas.clearScreen(0);
			
			if ( count1 < 22 )
			{
				if ( UI.cw >128 )
				{
					for ( int i = 0; i < 4; i++ )
					{
						if ( ( loading_ctrl[count1/liRectStep] >> i & 1 ) != 0 )
                        {
							final int liColor = (( loading_ctrl[count1/liRectStep] >> (i+8) & 1 ) == 0)?loading_axis_0[i]:loading_axis_1[i];
							
                        }
					}
				}
			}
			else
			{
				// Only count1 == 22 paints white, giving one white frame between the coloured
				// steps and the dark frames up to 36.
				if ( count1 <= 22 )
					GCanvas.clearScreen(0xffffff);
	    		if (count1 > 22 && count1 / liRectStep % 2 == 0)
	    		{
	            }
			}
			
			count1++;
			
			// The check comes after the increment, so count1 = 36 is the last intro frame and the
			// intro lasts 37 frames.
			if ( count1 > 36 )
			{
				count1 = 0;
				count2 = 1;
			}			
		}
		else
		{
			GCanvas.clearScreen(0);
			
			int barY = y + 134;
			if (UI.ch <=160 )
		    {
		    	if (UI.ch == 149)
		    		barY = UI.ch - 40;
		    	else if (UI.ch == 160)
		    		barY = UI.ch - 40;
		    	else 
			    	barY = UI.ch - 30;
		    }

		    // progress clamped to 1..100
		    int iPer = cntLoading;
		    if (iPer <= 0)
		    	iPer = 1;
		    if (iPer > iPercentMax)
		    	iPer = iPercentMax;
			
			// drawLoading runs before _loading moves cntLoading, so each frame shows the value
			// from before that frame's step.
			drawLoading( iPer);
		    _loading();
		}

	}
	
	
	public static void paintSysPause()
	{
		ingame.showPause();
	}
	
	/**
	 * Cell (c, r) is drawn as a centred rect of size c+r+Splash_W-count2+3, capped at Splash_W, so
	 * each cell starts full and shrinks one pixel per frame, with cells of smaller c+r shrinking
	 * first. A cell is skipped once count2 exceeds c+r+3 plus the smaller of Splash_W and
	 * Splash_H.
	 */
	private void paintSplash()
    {
    	GCanvas.clearScreen(0xffffff);
    	GCanvas.g.setColor(0);
    	
    	boolean bend = true;
    	for( int c=0; c<UI.Splash_Cols; c++ ){
    		for( int r=0; r<UI.Splash_Rows; r++ ){
    			int w = c+r+UI.Splash_W-count2+3;
    			int h = c+r+UI.Splash_H-count2+3;
    			if( w<0 || h<0 ) continue;
    			if( w>UI.Splash_W )w = UI.Splash_W;
    			if( h>UI.Splash_H )h = UI.Splash_H;
    			// Centring in the cell: with Splash_W = 16 and w = 10, x = 16*c + 3.
    			int x = (UI.Splash_W*c) + ((UI.Splash_W-w)>>1);
    			int y = (UI.Splash_H*r) + ((UI.Splash_H-h)>>1);
    			GCanvas.g.fillRect( x, y, w, h );
    			bend = false;
    		}
    	}
		count2++;
		// bend stays true only when every cell was skipped this frame, which ends the wipe with
		// mode 0.
		if( bend ) gs.setMode( 0 );
    }
	/**
	 * Key -7 sets iSound to 0 before applying it, while -6, -5 and 55 apply the current iSound;
	 * both paths call CLoading.setLoading(2). The prompt is drawn on every call, whatever the key.
	 */
	private void paintSound( Graphics g )
	{
		switch( GCanvas.iKeyUp )
		{
		case -7:
			GameMain.iSound = 0;
			GSPlay.setSoudGain( GameMain.iSound );
			CLoading.setLoading( 2 );
			break;
		case -6:
		case -5:
		case 55:
			GSPlay.setSoudGain( GameMain.iSound );
			CLoading.setLoading( 2 );
			break;
		}
		ingame.showSound();
	}
	
	private static int loadByThread_FuncID = 0;
	/**
	 * volatile, so getBeEnd and _loading read writes made on other threads without taking the
	 * lock.
	 */
	private static volatile boolean loadByThread_beEnd = true;
	/**
	 * The id is recorded and the end flag cleared before the thread starts, so _loading sees the
	 * load as running at once; each call builds a new Load and thread and does not wait for the
	 * previous one.
	 */
	public static synchronized void startLoadByThread( int funcID )
	{
		loadByThread_FuncID = funcID;
		loadByThread_beEnd = false;
		loadfunc = new Load();
		Thread loading = new Thread( loadfunc );
		loading.start();
	}
	/**
	 * The end flag is set before GSPlay finishes the id; only after that do _loading's odd steps
	 * move on.
	 */
	public static synchronized void stopLoadByThread()
	{
		loadByThread_beEnd = true;
		gs.endThread( loadByThread_FuncID );
		loadByThread_FuncID = -1;
		loadfunc = null;
	}
	public static boolean getBeEnd()
	{
		return loadByThread_beEnd;
	}
	/**
	 * Holds the class lock, like start and stop. While iLoading is -1 or higher, it runs
	 * gs._loading for the recorded id and only logs failures; once iLoading is -100, it passes the
	 * id to GSPlay.runThread.
	 */
	public static final synchronized void loadByThread()
	{
		if( iLoading>=-1 ) 
		{
			try{
				gs._loading( loadByThread_FuncID );
			}catch( Exception e )
			{ 
				e.printStackTrace();
				Debug.print( "loading err in loadByThread!!!"+e.getMessage(), (byte)3 );
			}
		}
		else
		{
			GSPlay.runThread( loadByThread_FuncID );
		}
	}
		
	private static Image imgLogo1;
	private static Image imgLogo2;
	private static Load loadfunc;
	
	/**
     * loading
	 */
	private static int cntLoading = 0 ;
    	

	private static void _loading()
	{
		// Load steps happen only on even GSPlay.count1 ticks.
		if( GSPlay.count1%2==0 )
		{
			try{
				// Java's % keeps the sign, so -1 % 2 is -1 and counts as odd. In the sequence -1,
				// 4, 9, 14 and so on, even values start a load with that id, while odd ones return
				// early, skipping the += 5 until the end flag is set.
				if( cntLoading%2==0 )
					startLoadByThread( cntLoading );
				else
					if( !loadByThread_beEnd ) return;
			} catch( Exception e ){
				Debug.print( "loading err:", e.getMessage(), (byte)3 );
			}
		}
		
		// The first value at or above 120 is 124. This block has no guard, so it runs on every
		// later call as well.
		if(cntLoading >= 120)
		{
			// The GameInterface music flag picks a gain of 30 or 0.
			if( GameInterface.isMusicEnabled() )
			{
				GameMain.iSound = 30;
				GSPlay.setSoudGain( GameMain.iSound );
			}
			else
			{
				GameMain.iSound = 0;
				GSPlay.setSoudGain( GameMain.iSound );
			}
			CLoading.setLoading( 2 );
			iLoading = -100;
		}
		
		if( GSPlay.count1%2==0 )
		{
			cntLoading += 5;
		}
 		
	}
	/**
	 * Steps through 0, 10, 1, 20 and 2 during the logo, becomes -1 once mode 5 is set and -100
	 * after loading; loadByThread compares it with -1.
	 */
	public static int iLoading = 0;
	/**
	 * Any failure in a logo step is logged with the current iLoading and goes no further than this
	 * call.
	 */
	public static void drawLogo()
	{
		try{
			drawLogo_CUTC_QQ();
		}
		catch( Exception e )
		{
			Debug.print( "Loading Err @ "+iLoading, (byte)3 );
			Debug.print( e, (byte)3 );
		}
	}
	
	/**
	 * Loads both images from the logoQQ bin once, then moves through states: 0 sets count1 to 25
	 * and goes to 10; 10 counts down for 26 frames, then sets count1 to 5 and goes to 1; 1 shows
	 * the second image on white for 6 frames; 20 shows it once more; 2 runs GSPlay.count2 up to
	 * 10, frees the images, sets mode 5 and leaves iLoading at -1, which the default case ignores.
	 */
	private static void drawLogo_CUTC_QQ() throws Exception
	{
		if( imgLogo1==null )
		{
			Bin binLogo = new Bin( "logoQQ", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			binLogo.dispose();
			binLogo.close();
		}
		GCanvas.g.setClip( 0, 0, UI.cw, UI.ch );
		// The first image is drawn on every call and is then covered by the white clear in states
		// 1, 2 and 20.
		GCanvas.clearScreen(0xFF9100);
		GCanvas.g.drawImage( imgLogo1, UI.cw>>1, UI.ch>>1, 3 );
		
		switch( iLoading )
		{
		case 0:
			iLoading = 10;
			GSPlay.count1 = 25;
			break;
		
		case 1:
			GCanvas.clearScreen(0xffffff);
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			GSPlay.count1--;
			if( GSPlay.count1<0 ) iLoading = 20;
			break;
		
		case 2:
			GCanvas.clearScreen(0xffffff);
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			GSPlay.count2++;
			// This is an equality test, so GSPlay.count2 must be below 10 when state 2 begins.
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
			break;

		case 10:
			GSPlay.count1--;
			if( GSPlay.count1<0 ) 
			{
				GSPlay.count1 = 5;
				iLoading = 1;
			}
			break;
		
		case 20:
			GCanvas.clearScreen(0xffffff);
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			iLoading = 2;
			break;
			
		default:
		
		}
	}
	
	/**
	 * Same state order, but 10 goes straight to 1 with count1 = 5. The first image is drawn in two
	 * slices, and the second slides to x = LOGO3_X + count1*LOGO_StepX, moving one step per frame
	 * as count1 runs from 5 down to 0.
	 */
	@SuppressWarnings("unused")
	private static void drawLogo_CMCC_MOSUN() throws Exception
	{
		if( imgLogo1==null )
		{
			Bin binLogo = new Bin( "logo", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			binLogo.close();
		}
		GCanvas.clearScreen(0xffffff);

		GCanvas.drawPartImage( imgLogo1, UI.LOGO1_X, UI.LOGO1_Y, 0, 0, UI.LOGO1_W, UI.LOGO12_H );
		GCanvas.drawPartImage( imgLogo1, UI.LOGO2_X, UI.LOGO2_Y, UI.LOGO1_W, 0, UI.LOGO2_W, UI.LOGO12_H );
		
		switch( iLoading )
		{
		case 0:
			iLoading = 10;
			break;
		
		case 1:
			GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X+GSPlay.count1*UI.LOGO_StepX, UI.LOGO3_Y, 20 );
			GSPlay.count1--;
			if( GSPlay.count1<0 ) iLoading = 20;
			break;
		
		case 2:
			GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X, UI.LOGO3_Y, 20 );
			GSPlay.count2++;
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
			break;

		case 10:
			GSPlay.count1 = 5;
			iLoading = 1;
			break;
		
		case 20:
			GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X, UI.LOGO3_Y, 20 );
			iLoading = 2;
			break;
			
		default:
		
		}
	}
	
	
	/**
	 * Uses iLoading as a frame counter: below 10 the first image shows; from 10 to 14 the second
	 * image moves from x = cw (count1 = 5) toward the centre by (cw/2)/5 per frame; from 15 to 19
	 * it sits centred; from 20, count2 runs up to 10.
	 */
	@SuppressWarnings("unused")
	private static void drawLogo_CUTC_MOSUN() throws Exception
	{
		if( imgLogo1==null )
		{
			Bin binLogo = new Bin( "logo", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			binLogo.close();
		}
		GCanvas.clearScreen(0xffffff);
		
		if( iLoading<10 )
			GCanvas.g.drawImage( imgLogo1, UI.cw>>1, UI.ch>>1, 3 );
		else if( iLoading<15 )
		{
			GCanvas.g.drawImage( imgLogo2, (UI.cw/2)+(GSPlay.count1)*(UI.cw/2)/5, UI.ch>>1, 3 );
			GSPlay.count1--;
		}
		else if( iLoading<20 )
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
		else
		{
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			GSPlay.count2++;
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
		}

		// This runs after the -1 reset too, so iLoading leaves the call as 0 once mode 5 is set.
		iLoading++;
		if( iLoading==4 ) GSPlay.count1 = 5;
	}
	
	/**
	 * Only the second image is kept, so the lazy load checks imgLogo2, since imgLogo1 is cleared
	 * right after reading. State 1 slides that image in from x = cw.
	 */
	@SuppressWarnings("unused")
	private static void drawLogo_SamSung() throws Exception
	{
		if( imgLogo2==null )
		{
			Bin binLogo = new Bin( "logo", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			imgLogo1 = null;
			binLogo.close();
		}
		GCanvas.clearScreen(0xffffff);
		
		switch( iLoading )
		{
		case 0:
			iLoading = 10;
			break;
		
		case 1:
			GCanvas.g.drawImage( imgLogo2, (UI.cw/2)+(GSPlay.count1)*(UI.cw/2)/5, UI.ch>>1, 3 );
			GSPlay.count1--;
			if( GSPlay.count1<0 ) iLoading = 20;
			break;
		
		case 2:
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			GSPlay.count2++;
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
			break;

		case 10:
			GSPlay.count1 = 5;
			iLoading = 1;
			break;
		
		case 20:
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			iLoading = 2;
			break;
			
		default:
		
		}
	}
	
	/**
	 * Like the sliced variant, but state 1 blinks the second image in place: it is drawn only for
	 * even count1, which is 4, 2 and 0 out of 5 down to 0.
	 */
	@SuppressWarnings("unused")
	private static void drawLogo_CMCC_FLD() throws Exception
	{
		if( imgLogo1==null )
		{
			Bin binLogo = new Bin( "logo", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			binLogo.close();
		}
		GCanvas.clearScreen(0xffffff);

		GCanvas.drawPartImage( imgLogo1, UI.LOGO1_X, UI.LOGO1_Y, 0, 0, UI.LOGO1_W, UI.LOGO12_H );
		GCanvas.drawPartImage( imgLogo1, UI.LOGO2_X, UI.LOGO2_Y, UI.LOGO1_W, 0, UI.LOGO2_W, UI.LOGO12_H );
		
		switch( iLoading )
		{
		case 0:
			iLoading = 10;
			break;
		
		case 1:
			if( (GSPlay.count1&1)==0 )
				GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X, UI.LOGO3_Y, 20 );
			GSPlay.count1--;
			if( GSPlay.count1<0 ) iLoading = 20;
			break;
		
		case 2:
			GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X, UI.LOGO3_Y, 20 );
			GSPlay.count2++;
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
			break;

		case 10:
			GSPlay.count1 = 5;
			iLoading = 1;
			break;
		
		case 20:
			GCanvas.g.drawImage( imgLogo2, UI.LOGO3_X, UI.LOGO3_Y, 20 );
			iLoading = 2;
			break;
			
		default:
		
		}
		
	}
	
	
	
	
	/**
	 * A frame-counter variant in which iLoading 10 to 14 blinks the centred second image; count1
	 * runs from 5 down to 1, so the image shows on 4 and 2.
	 */
	@SuppressWarnings("unused")
	private static void drawLogo_CUTC_FLD() throws Exception
	{
		if( imgLogo1==null )
		{
			Bin binLogo = new Bin( "logo", 0, 0 );
			imgLogo1 = binLogo.loadImageFromStream();
			imgLogo2 = binLogo.loadImageFromStream();
			binLogo.close();
		}
		GCanvas.clearScreen(0xffffff);
		
		if( iLoading<10 )
			GCanvas.g.drawImage( imgLogo1, UI.cw>>1, UI.ch>>1, 3 );
		else if( iLoading<15 )
		{
			if( (GSPlay.count1&1)==0 )
				GCanvas.g.drawImage( imgLogo2, UI.cw/2, UI.ch>>1, 3 );
			GSPlay.count1--;
		}
		else if( iLoading<20 )
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
		else
		{
			GCanvas.g.drawImage( imgLogo2, UI.cw>>1, UI.ch>>1, 3 );
			GSPlay.count2++;
			if( GSPlay.count2 == 10 ) 
			{
				imgLogo1 = null;
				imgLogo2 = null;
				System.gc();
				gs.setMode( 5 );
				iLoading = -1;
			}
		}

		iLoading++;
		if( iLoading==4 ) GSPlay.count1 = 5;
	}
	
	
	
	

	//==================================================
    //novo Loading
    //==================================================
 
 
	private static Image iIconGray;
	/**
	 * Must run before drawLoading, which uses the grey icon and both x positions; leaveLoading
	 * releases these images.
	 */
	public static void setLoading()
	{
		CLoading.iPointCur = 0;
		GSPlay.imgBG2Inital();
		GSPlay.imgLoadingIconInital();
		GSPlay.imgLoadingWordInital();
		iIconGray = Functions.grayRGB( GSPlay.imgLoadingIcon );
		CLoading.iIconX = (UI.cw-iIconGray.getWidth())>>1;
		CLoading.iWordX = (UI.cw-GSPlay.imgLoadingWord.getWidth())>>1;
	}
	
	public static void leaveLoading()
	{
		GSPlay.imgBG2Clear();
		GSPlay.imgLoadingIconClear();
		GSPlay.imgLoadingWordClear();
		iIconGray = null;
	}
	
	public static void drawLoading( int iPercent )
	{
		GCanvas.g.drawImage( GSPlay.imgBG2, UI.cw>>1, UI.ch>>1, 3 );
		
		GCanvas.g.drawImage( iIconGray, CLoading.iIconX, 83, 0 );

		// reveal the coloured icon from the bottom up according to the percentage
		GCanvas.g.setClip( CLoading.iIconX, (((100-iPercent)*iIconGray.getHeight())/100)+83, UI.cw, (iIconGray.getHeight()*iPercent)/100 );
		GCanvas.g.drawImage( GSPlay.imgLoadingIcon, CLoading.iIconX, 83, 0 );
		// The clip is reset so the word and dots are drawn uncut.
		GCanvas.g.setClip( 0, 0, UI.cw, UI.ch );
		
		GCanvas.g.drawImage( GSPlay.imgLoadingWord, CLoading.iWordX, 280, 0 );
		// Draws iPointCur dots 30 px apart, starting 88 px right of the word; the count then goes
		// 0, 1, 2, 3, 4 and back to 0, a cycle of five calls.
		for( int i=0; i<CLoading.iPointCur; i++ )
			GCanvas.g.drawImage( GSPlay.imgLoadingP, CLoading.iWordX+88+(i*30), 280, 0 );
		
		if( CLoading.iPointCur>=4 ) CLoading.iPointCur = 0;
		else CLoading.iPointCur++;
	}	
 
}
