/*
 * Hosts the game as an Android View that turns key and touch events into shared static input
 * state, runs a timed redraw loop, and renders each frame through GSPlay. A RefreshHandler message
 * calls run and then invalidate, so onDraw runs _paint, which first latches the pending key-up and
 * pointer-up values for one frame and then lets GSPlay change mode and paint, or paints the system
 * pause screen. Touches are divided by the zoom that onDraw computed and tested against a table of
 * forty button rectangles that game code fills through AddBtn and frees through ClearBtn. The
 * static helpers rely on initGCanvas having allocated the button arrays and the random generator.
 */
package com.dralatec.pub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import st.Config;
import st.GSPlay;
import st.GameMain;
import st.PubCode;

public class GCanvas extends View
{
 
  public static final int LineHeight = 24;
  /**
   * Largest distance in pixels, on each axis, between press and release for a release over a
   * button to count as a tap in pointerReleased.
   */
  private static final int iMinLong = 50;
  private static final int iMinDragged = 10;
  /**
   * Size of every button array, so slots run 0 to 39, though the allocating AddBtn overloads only
   * use 1 to 39.
   */
  private static final int MaxNumberButton = 40;

  public static final String phoneBrand = "Google";
  public static final String phoneType = "GPhone";
  
  public static Font font = new Font(20);
  public static SoundPlayer curPlayer;
  
	public static Canvas ca = new Canvas();
  private static boolean bLoop;
  public static boolean haveRMS;
  
  public static GSPlay gs;
  private static byte[] rms;
  /**
   * The Tmp values are written by input callbacks and copied into iKeyUp, iKeyPress, iPUX and iPUY
   * by _paint at the start of the next frame; 268435455 means nothing is pending.
   */
  public static int iKeyUpTmp, iKeyUpX, iKeyUpY, iKeyDownX, iKeyDownY, iPUX, iPUY, pointerUpXTmp, pointerUpYTmp;
  public static boolean bPause;

  public static int soundGain = 100;
  private static int iKey;

  private static Resources res;

  private static Activity activity;

  public  static int iKeyPress, iKeyRepeat, iKeyDown, iKeyUp;
  public static int iKeyList = 0, iKeyMove = 0, moveX = 0, moveY = 0, moveXL = 0, moveYL = 0, moveXP = 0, moveYP = 0;
  public static int PointerX = 0, PointerY = 0, pTime = 0, lx, ly;
  private static int cntGC = 0;
  private static boolean bQuit = false, bSysPause, bSelfPause;
  public static int KeyList, KeyUpList, KeyPressedList, KeyDownList;
  
  
  /**
   * Fixed 854x480 offscreen frame that onDraw uses when the canvas is wider than 854 pixels; the
   * frame is drawn here and then stretched to fit.
   */
  Image imgtmp=Image.createImage(854, 480);
  private int iStartPX,iStartPY,iEndPX,iEndPY; 
  private static int icountDragged=0;
  public static int dragX=0 ,dragY=0 ,dragHeroX = 0,dragHeroY = 0;
  
 
  private static Matrix matrixScale=new Matrix();
  private static Matrix matrix;
  private static BitmapDrawable drawable = null;
  
  private static Random rand;
  
  public static short[] btnX, btnY, btnW, btnH;
  public static int[] btnID;
  private static int cmdKey = 268435455;

  
	public static boolean actionDown = false;
	public static boolean actionUp = false;
	public static boolean actionMove = false;
	public static int downX, downY, upX, upY;
  

  public static boolean ispointer = false;
  /**
   * Ratio of real canvas size to the 854x480 logical frame, set in onDraw and used by onTouchEvent
   * to map touches back; both are 1 on canvases up to 854 wide.
   */
  float fZoomX, fZoomY;
  
  private Bitmap newBitmapScale = Bitmap.createBitmap(800, 480, Bitmap.Config.ALPHA_8);
 	
  private int w=0,h=0;
  
  public static String sbtnOK;
  public static String sbtnBack;
  public static String str = "";
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	  this.w=w;
	  this.h=h;
	  
  }
  
	public void setActivity(Activity act)
	{
		activity = act;
	}

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
    // Up to 854 pixels wide, the game paints straight onto the system canvas, with g attached for
    // the duration of _paint only. Wider screens render at 854x480 into imgtmp and scale the
    // bitmap up; for a 1280x720 canvas, fZoomX and fZoomY are both 1.5.
    if (canvas.getWidth() <= 854) {
    	
		fZoomX = 1.0f;
		fZoomY = 1.0f; 		
		
		g.setCanvas(canvas);	
	    _paint(); 
    	g.setCanvas(null);
    	
    } else {
    	UI.cw=854;
   	 	UI.ch=480;
	    fZoomX = canvas.getWidth() / 854.0f;
	    fZoomY = canvas.getHeight() / 480.0f;
    	g = imgtmp.getGraphics();	
	    _paint(); 
    	Matrix matrixScale=new Matrix();
    	matrixScale.postScale(fZoomX, fZoomY);
		canvas.drawBitmap(imgtmp.getBitMap(),matrixScale, null);
    }
  }
  
  
  /**
   * Returns a new filtered image stretched by scaleX and scaleY, leaving the source untouched; the
   * shared static matrix is reset by setScale on each call, whereas imgScaleALL builds its own.
   */
  public static Image imgScale(Image img, float scaleX, float scaleY,int x, int y)
  {		
	  matrixScale.setScale(scaleX, scaleY);
	  Bitmap newBitmap = Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), matrixScale, true);
	  return new Image(newBitmap);
  }
  
  public static Image imgScaleALL(Image img, float scaleX, float scaleY,int x, int y)
  {		
	  Matrix matrix=new Matrix();		
	  matrix.postScale(scaleX, scaleY);
	  Bitmap newBitmap = Bitmap.createBitmap(img.getBitMap(), 0, 0, img.getWidth(), img.getHeight(), matrix, true);
	  return new Image(newBitmap);
  }
  
  /**
   * Sets game mode 124, then opens the billing library's exit prompt; confirming finishes STA.sta,
   * and cancelling runs an empty callback.
   */
  protected void dialog() {
		GSPlay.setMode(124, true);
	  GameInterface.exit(STA.sta, new GameInterface.GameExitCallback() {
	      public void onConfirmExit() {
	    	   
	            STA.sta.finish();
	      }
	      public void onCancelExit() {
	          // \u300C\u53D6\u6D88\u3002\u7EE7\u7EED\u6E38\u620F\u300D\u9700\u8981\u8C03\u7528
	      }
	  });
	}
  
  public boolean onKeyDown(int keyCode, KeyEvent msg) {
	  
	  // The back key is consumed here and never reaches keyDown; every other key goes through
	  // keyDown before default View handling.
	  if(keyCode == KeyEvent.KEYCODE_BACK){
		  dialog();
	    	return true;
	    }
	  keyDown(keyCode);
	  
    return super.onKeyDown(keyCode, msg);
  }

  public boolean onKeyUp(int keyCode, KeyEvent msg) {
	  
	  keyRelease(keyCode);
    return super.onKeyUp(keyCode, msg);
  }

  //Lifecycle
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    // Losing window focus forwards hideNotify to the game; regaining it runs continueGame, which
    // also restarts a looping track if bPause was set.
    if (hasWindowFocus) {
      continueGame();
    } else {
      hideNotify();
    }
    System.out.println("onWindowFocusChanged :::: " + hasWindowFocus);
    super.onWindowFocusChanged(hasWindowFocus);
  }

  //Touch Event:
  public boolean onTouchEvent(MotionEvent event) {
    // Touch coordinates are divided by the zoom so game code sees logical coordinates: with zoom
    // 1.5, a touch at (1275, 600) becomes (850, 400). The action flags and positions are kept for
    // polling, alongside the pointer callbacks.
    boolean handled = true;
     int x = (int)event.getX();
     int y = (int)event.getY();
     x = (int)(x/fZoomX);
     y = (int)(y/fZoomY);

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      pointerPressed(x, y);
  		actionMove = false;
		actionUp = false;
		downX = x;
		downY = y;
		actionDown=true;
      
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      pointerDragged(x, y);
  		actionMove=true;
  		actionDown=false;	
  		moveX = x;
        moveY = y;
    } else if (event.getAction() == MotionEvent.ACTION_UP
               || event.getAction() == MotionEvent.ACTION_CANCEL) {
      // A cancelled gesture is handled like a release, so it also clears iKeyDown and can fire a
      // button tap.
      pointerReleased(x, y);
      upX = x;
      upY = y;
		actionDown=false;
		actionMove=false;
		actionUp = true;
    } else {
    	handled = super.onTouchEvent(event);
    }


    return handled;
  }


  /**
   * Records the raw key, resets the repeat counter that _paint increments each frame, and passes
   * the key to GSPlay. When GSPlay maps it to game key index n, bit n is set in KeyList and
   * KeyDownList; index 3 sets value 8.
   */
  private void keyDown(int id)
  {
    iKey = id;
    iKeyDown = iKey;
    iKeyRepeat = 0;
    
    gs._keyPressed(id);
    int iGameKey = gs.getKeyID(id);
    if (iGameKey > -1) {
      KeyList |= (1 << iGameKey);
      KeyDownList |= (1 << iGameKey);
    }
  }

  /**
   * The code is stored in iKeyUpTmp so _paint can expose it as iKeyUp and iKeyPress for one frame.
   * Only KeyUpList receives the game-key bit, and iKeyDown is reset so pointerDragged accepts
   * drags again.
   */
  private void keyRelease(int id)
  {
    iKeyUpTmp = id;
    iKey = id;
    gs._keyReleased(id);
    int iGameKey = gs.getKeyID(id);
    if (iGameKey > -1) {
      KeyUpList |= (1 << iGameKey);
    }

    iKeyDown = 268435455;
    
  }
  
  /**
   * Frees all forty slots, including slot 0, and drops held and pressed key state.
   */
  public static void ClearBtn()
  {
    for (int b = 0; b < MaxNumberButton; b++)
      btnID[b] = 268435455;
    
    iKeyDown = 268435455;
    iKeyPress = 268435455;
    System.out.println("ClearBtnClearBtnClearBtnClearBtnClearBtnClearBtn" );
    KeyDownList = 0;
    KeyPressedList = 0;
  }
    
    /**
     * Frees only the first slot holding ID; a second copy, which AddBtn with an index can create,
     * stays active.
     */
    public static void ClearBtn(int ID)
    {
    	for (int b = 0; b < MaxNumberButton; b++)
    		if (btnID[b] == ID)
    		{
    			btnID[b] = 268435455;
    			break;
    		}
    }
  
  
  /**
   * GSPlay sees every press first. Slots are then scanned from 0, and the first live rectangle
   * containing the point, edges included, sets iKeyDown to its ID; a 100-wide button at x 10
   * accepts x from 10 to 110. The press point serves both the tap-distance test in pointerReleased
   * and the drag start.
   */
  protected void pointerPressed(int x, int y)
  {
	    gs._pointerPressed(x,y);
	    
	    iKeyDownX = x;
	    iKeyDownY = y;
	    int b;
	    for (b = 0; b < MaxNumberButton; b++)
	    {
	      if (btnID[b] != 268435455)
	        if (x >= btnX[b] && y >= btnY[b] && x <= btnX[b] +
	            btnW[b] && y <= btnY[b] + btnH[b])
	        {
	          iKeyDown = btnID[b];
	          iKeyDownX = x;
	          iKeyDownY = y;
	          break;
	        }
	    }
	    
	    iKeyRepeat = 0;

	    iStartPX=x;
	    iStartPY=y;
			
			GameMain.pointerDown_DragHero(x, y);
	  }

	  /**
	   * Drags are ignored while a button or key is held. Each move adds start minus current
	   * position to the hero or scroll totals, chosen by GameMain.bDragHero, then resets the
	   * start, so moving right by 10 pixels lowers dragX by 10.
	   */
	  protected void pointerDragged(int x, int y) {
		  if (iKeyDown != 268435455)
		      return;
	        iEndPX=x;
	        iEndPY=y;
	        
	         lx = iStartPX - iEndPX;
		     ly = iStartPY - iEndPY;
		      if(GameMain.bDragHero){
	        	dragHeroX += lx;			
				dragHeroY += ly;
	        }else{
				dragX += lx;			
				dragY += ly;
	        }
	        iStartPX=x;
	        iStartPY=y;
	    }
	  
	  /**
	   * A release over a live button is a tap only if it lies within iMinLong of the press on both
	   * axes: a press at (100,100) with release at (140,120) qualifies, and a release at (160,100)
	   * does not. A tap leaves the ID in iKeyUpTmp for the next frame. The hero drag total is
	   * zeroed, while dragX and dragY persist.
	   */
	  protected void pointerReleased(int x, int y) {
	      
	         ly = 0;
	         lx = 0;
			 pointerUpXTmp = x;
			 iKeyUpX = x;
			 pointerUpYTmp = y;
			 iKeyUpY = y;
	         gs._pointerReleased(x,y);
	         for (int b = 0; b < MaxNumberButton; b++)
	         {
	           if (btnID[b] == 268435455)
	             continue;
	           if (x >= btnX[b] && y >= btnY[b] && x <= btnX[b] + btnW[b]
	               && y <= btnY[b] + btnH[b])
	           {
	             if (Math.abs(iKeyDownX - x) < iMinLong && Math.abs(iKeyDownY - y) < iMinLong)
	             {
	                 iKey = btnID[b];
	                 iKeyUpTmp = btnID[b];
	             }
	             break;
	           }
	         }
	         if (iKeyUpTmp!=268435455){
	        	 pointerUpXTmp = x;
	           pointerUpYTmp = y;
	         }
	         
	         iKeyDown = 268435455;
	         
	         dragHeroX=0;
			 dragHeroY=0;		
			 GameMain.pointerRelease_DragHero(x, y);
	     
	    }
    /**
     * Puts ID into slot Index, which must lie in 0 to 39. If ID already sits in a slot from 1 up,
     * that slot is updated and, when it differs from Index, freed, so the ID moves without leaving
     * a copy. Sizes are truncated to short.
     */
    public static int AddBtnAndRemoveOld(int Index, int ID, int x, int y, int w, int h)
    {
        for (int b = 1; b < MaxNumberButton; b++)
        	if (btnID[b] == ID)
        	{
        		btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
        		
        		if (b != Index)
        		{
        			btnID[b] = 268435455;
        			btnID[Index] = ID;
        			btnX[Index] = (short)x; btnY[Index] = (short)y; btnW[Index] = (short)w; btnH[Index] = (short)h;
        		}
        		
        		return Index;
        	}
        
    	btnID[Index] = ID;
    	btnX[Index] = (short)x; btnY[Index] = (short)y; btnW[Index] = (short)w; btnH[Index] = (short)h;
    	
        return Index;
    }
    
    /**
     * Updates an existing ID's rectangle in place, or claims the lowest free slot from 1 up,
     * returning the slot; -2 means all 39 usable slots are taken.
     */
    public static int AddBtnAndRemoveOld(int ID, int x, int y, int w, int h)
    {
        for (int b = 1; b < MaxNumberButton; b++)
        	if (btnID[b] == ID)
        	{
        		btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
                return b;
        	}
        
        for (int b = 1; b < MaxNumberButton; b++)
        	if (btnID[b] == 268435455)
        	{
        		btnID[b] = ID;
                btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
                return b;
        	}
        Debug.print("Warning", "\ufffd\ufffd\u0165\ufffd\ufffd\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        
    	return -2;
    }
    
    /**
     * Overwrites slot Index whatever it held, with no duplicate check; an index outside 1 to 39
     * returns -2 and changes nothing.
     */
    public static int AddBtn(int Index, int ID, int x, int y, int w, int h)
    {
    	int b = Index;
    	if (Index >= 1 && Index < MaxNumberButton)
	    {
    		btnID[Index] = ID;
    		btnX[Index] = (short)x; btnY[Index] = (short)y; btnW[Index] = (short)w; btnH[Index] = (short)h;
	    }
    	else
    		b = -2;
    	
        return b;
    }    
    
    /**
     * An ID already present returns -1 and keeps its old rectangle; otherwise the lowest free slot
     * from 1 up is claimed and returned, or -2 when full.
     */
    public static int AddBtn(int ID, int x, int y, int w, int h)
    {
        for (int b = 1; b < MaxNumberButton; b++)
        	if (btnID[b] == ID)
        	{        		
        		return -1;    		
        	}
        
        for (int b = 1; b < MaxNumberButton; b++)
        	if (btnID[b] == 268435455)
        	{
        		btnID[b] = ID;
                btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
                return b;
        	}
        Debug.print("Warning", "\ufffd\ufffd\u0165\ufffd\ufffd\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        
    	return -2;
    }

    //Drawing primitives
    public static void ClearCommand()
    {
    }

	//Drawing functionality:
  
  public static void drawPartImage(Image img, int x, int y, int ax, int ay, int w, int h) {
  
    // Shows a w by h window of img at (x, y): the image is shifted so its point (ax, ay) lands at
    // (x, y), and the clip hides the rest. Afterwards the clip is reset to the full UI.cw by UI.ch
    // screen.
    g.setClip1(x, y, w, h);
    GCanvas.g.drawImage(img, x - ax, y - ay, 20);
    g.setClip1(0, 0, UI.cw, UI.ch);
  }
  public static void clearScreen(int bgcolor) {
		g.setColor(bgcolor);
		g.fillRect(0, 0, UI.cw, UI.ch);
	}
  public static void drawRoteFlip(Image img, int dx, int dy, int anchor,int rf) {
		// Draws the whole image, passing transform rf straight to drawRegion; the horizontal and
		// vertical helpers pass 2 and 1.
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), rf, dx, dy, anchor);
	}
	public static void drawRoteFlip(Image img, int x, int y,int rf) {
		drawRoteFlip( img,  x,  y, 20, rf);
	}  
	public static void drawFlipHORIZONTAL(Image img, int x, int y, int anchor) {
		drawRoteFlip( img,  x,  y,anchor, 2);
	}
	public static void drawFlipVERTICAL(Image img, int x, int y, int anchor) {
		drawRoteFlip( img,  x,  y,anchor, 1);
	}

	//Music
	
	public static void SoundLoop(SoundPlayer snd)
	{		
	}
	
	private static void SoundReLoop()
	{
		// Restarts the current track through SoundLoop only when sound is on, a player exists and
		// bLoop is set.
		if (soundGain != 0)
		{
			if (curPlayer != null)
				if (bLoop)
					SoundLoop(curPlayer);
		}
	}
	
	public static void SoundPlay(SoundPlayer snd, boolean WaitForOtherSnd)
	{
	}

	public static boolean isSoundPlaying()
	{
		return curPlayer == null ? false : curPlayer.isPlaying();
	}
	
	/**
	 * Exceptions from stopping are ignored; the player and the looping flag are cleared either
	 * way, so isSoundPlaying then reports false.
	 */
	public static void SoundStop()
	{		
		if (curPlayer != null)
		{
			try
			{
				System.out.println("GCanvas.SoundStop()!");
				curPlayer.stop();
			}
			catch (Exception e)
			{
			}
			curPlayer = null;
		}
		bLoop = false;
	}
	
	public static void SoundSwitch(SoundPlayer sndon, boolean Waitforothersnd)
	{
		// Toggles between muted (0) and full gain (100); muting stops the current track, and
		// unmuting plays sndon if given.
		soundGain = soundGain != 0 ? 0 : 100;
	        
		if(soundGain == 0)
			GCanvas.SoundStop();
		else if(sndon != null)
			GCanvas.SoundPlay(sndon, Waitforothersnd);		
	}
	
	/**
	 * Gives min to max inclusive by reducing the absolute random value modulo the range size:
	 * NextInt(3, 7) reduces modulo 5 and adds 3. Requires max >= min.
	 */
	public static int NextInt(int min, int max)
	{
		int tmp = Math.abs(rand.nextInt());		
		
		tmp = tmp%(max - min + 1) + min;
		return tmp;
	}
	
	public static int NextInt()
	{
		return Math.abs(rand.nextInt());
	}
	
	/**
	 * Masks rather than bounds, so only bits set in max survive: NextInt(7) gives 0 to 7, but
	 * NextInt(5) gives only 0, 1, 4 or 5.
	 */
	public static int NextInt(int max)
	{
		return Math.abs(rand.nextInt()) & max;
	}
	
	/**
	 * Past the end, wraps to 0 when Loop is set, otherwise stays on the last option: nextOption(4,
	 * 5, true) is 0, and nextOption(4, 5, false) is 4.
	 */
	public static int nextOption(int CurOption, int NumberOption, boolean Loop)
	{
		int c = CurOption + 1;
		if (c >= NumberOption)
		{
			if (Loop)				
				c = 0;
			else
				c = NumberOption - 1;
		}
		
		return c;
	}
	
	public static int prevOption(int CurOption, int NumberOption,
			boolean Loop) {
		// Mirrors nextOption: prevOption(0, 5, true) is 4, and prevOption(0, 5, false) stays 0.
		int c = CurOption - 1;
		if (c < 0) {
			if (Loop)
				c = NumberOption - 1;
			else
				c = 0;
		}

		return c;
	}

  private Image image = null;

  public GCanvas(Context context, AttributeSet set) {
    super(context, set);
    initGCanvas();
  }
  public void init()
  {
	  
  }
  public GCanvas(Context context, AttributeSet set, int i) {
    super(context, set, i);
    initGCanvas();

   
  }
  /**
   * The offscreen image, g and p are made once and shared by all instances, while GSPlay, the
   * button arrays and the random generator are replaced on each construction. ClearBtn must follow
   * the array allocation, since it writes the empty marker into every slot.
   */
  private void initGCanvas() {
    setFocusable(true);
    if (image == null)
      image = Image.createImage(UI.cw, UI.ch);
    
    if (g == null)
      g = image.getGraphics();
    
    if (p == null)
    {
      p = new Paint();
    p.setTextSize(font.getHeight()); 	
    }    
			
    res = getResources();
    gs = new GSPlay(this);
    iKeyPress = 268435455;
    iKeyDown = 268435455;
    iKeyUp = 268435455;
    iKey = 268435455;
    moveXL = 0; moveYL = 0; iKeyRepeat = 0; KeyPressedList = 0; KeyDownList = 0; KeyList = 0; KeyUpList = 0;
    bQuit = false;
    btnID = new int[MaxNumberButton];
    btnX = new short[MaxNumberButton];
    btnY = new short[MaxNumberButton];
    btnW = new short[MaxNumberButton];
    btnH = new short[MaxNumberButton];
    ClearBtn();
    rand = new Random(System.currentTimeMillis());
  
    enableSysPause(true);
  }

  public static void Quit()
  {
	  bQuit = true;
  }
  
  
  /**
   * Restarts a paused looping track, clears bPause so _paint runs the game again, and tells GSPlay
   * it is shown.
   */
  protected static void continueGame()  {
    if (bPause)
      SoundReLoop();

    bPause = false;

    if (gs != null)
      gs.showNotify();
  }

  public static void enableSysPause(boolean bEna)
  {
	  // Changing the setting while paused resumes the game at once.
	  bSysPause = bEna;   
	  if (bPause)
		  continueGame();
  }

  public static void enableSelfPause(boolean bEna)
  {
	  bSelfPause = bEna;	 
  }
  
  
  public void hideNotify()
  {
	  if (gs != null)
		  gs.hideNotify();
  }
  private static long mLastMove;
  
  /**
   * One tick of the loop: unless Quit was called, it reschedules itself after Config.TimerTick
   * milliseconds; otherwise it finishes the activity and schedules nothing more.
   */
  public void run () {
	  long now = System.currentTimeMillis();
      if (now - mLastMove > Config.TimerTick) {
        mLastMove = now;
      }
      if(bQuit==false){
      	mRedrawHandler.sleep(Config.TimerTick);
      }else{
    	  activity.finish();
      }
  }

  /**
   * Each message runs one tick and then invalidates the view, which leads to onDraw. sleep first
   * removes any pending message, so at most one tick is queued.
   */
  class RefreshHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      GCanvas.this.run();
      GCanvas.this.invalidate();     
    }

    public void sleep(long delayMillis) {
      this.removeMessages(0);
      this.sendMessageDelayed(obtainMessage(0), delayMillis);
    }
  };
  private RefreshHandler mRedrawHandler = new RefreshHandler();
  
  boolean bEnableMove=false;
  private void _paint() {
	  
    // Promotes input captured since the last frame and resets the pending values to 268435455, so
    // a tap is seen by game code for exactly one frame, and iKeyRepeat counts frames since the
    // last press.
    int prevKeyUp = iKeyUp;        	
    iKeyPress = iKeyUp = iKeyUpTmp;
    iKeyDown=iKeyDown;
    iKey = 268435455;
    iPUX = pointerUpXTmp;
    iPUY = pointerUpYTmp;
    
    iKeyUpTmp = 268435455;
    if (prevKeyUp != iKeyUp) {
      Debug.print("\u8f6c\u4e3a\u6b63\u5f0f  key up ==" + iKeyPress+" \u6e05\u7a7a\u4e34\u65f6");
    }
    pointerUpXTmp = pointerUpYTmp = 268435455;
    iKeyRepeat++;
    g.setFont(font);
    
    // The pause screen is drawn only when paused with system pause enabled; otherwise GSPlay
    // applies any mode change before painting, and the move deltas are cleared.
    if(bPause && bSysPause)
    {
    	PubCode.paintSysPause(); 
    }else
    {
    	gs._changeMode();
    	gs._paint(g);
    	moveYL = 0; moveXL = 0;    	
    }
    
  }

 
  //Common functions:
  public static Bitmap getPicFromRes(int ID)
  {
    return BitmapFactory.decodeResource(res, ID);
  }
 
  public static DataInputStream getDataInputStream(int ID)
  {
    return new DataInputStream(res.openRawResource(ID));
  }

  public DataInputStream getDataInputStream(String fileName){
	  InputStream disInputStream = null;
	  try {
		  disInputStream = getResources().getAssets().open(fileName);
	} catch (IOException e) {
		e.printStackTrace();
	}  
	  return new DataInputStream(disInputStream);
  }
  
  private static SharedPreferences recordstore;
  private final static String RMS_NAME = "SanGuoTD_v5_v10_v10_v10";

  public static void CloseRMS(boolean bsave)
  {
    if (bsave)
      SaveRMS();

    rms = null;
  }

  /**
   * Stores the 256 bytes as signed decimals joined by commas under key "v": bytes 1, -2, 3 would
   * become "1,-2,3". Any exception is logged, and nothing is saved.
   */
  public static void SaveRMS()
  {
    try
    {
      String v = "";
      recordstore = activity.getSharedPreferences(RMS_NAME, Context.MODE_PRIVATE);
      for(int i=0;i< rms.length;i++)
      {
    	  v += rms[i] + ",";
      }
      	if(v.endsWith(","))
      		v = v.substring(0, v.length() - 1);
 
  		SharedPreferences.Editor editor = recordstore.edit();
  		editor.putString("v", v);
  		editor.commit();

    }
    catch (Exception err)
    {
      Debug.print("save record error." + err.toString());
    }
   
  }
  /**
   * Always allocates a fresh zeroed 256-byte buffer. An empty stored string means a first run with
   * haveRMS false. A string with any count other than 256 values sets haveRMS true but leaves the
   * buffer zeroed. A bad value stops parsing and keeps the bytes already read.
   */
  public static void LoadRMS()
  {
    try
    {
      recordstore = activity.getSharedPreferences(RMS_NAME, Context.MODE_PRIVATE);
        rms = null;
        rms = new byte[256];

  		String v = recordstore.getString("v", "");
  		String[] t = null;  		
  		if(v.equals(""))      
  		{
  			Debug.print("RMS ---- LoadData: FirstRun");
  			haveRMS = false;  			
  		}
  		else if (!(t = v.split(",")).equals(null))
  		{
  			haveRMS = true;
  			if (t.length != 256)
  			{
  				Debug.print("RMS ---- LoadData: not compatible");  					
  				t = null;
  			}  			
  		}
  		
  		if (t != null)
  		{
  			Debug.print("begin to analyze data...");
  			for(int i = 0; i < t.length; i++)
  			{        		
  				rms[i] = Byte.parseByte(t[i]);        		
  			}
  			Debug.print("analyze data end.");
  		}
    }
    catch (Exception err)
    {      
        Debug.print("get record error. " + err.toString());
    }
  }

  public static byte readRMSByte(int idAddr)
  {
    // idAddr packs a byte offset in its upper bits and a field length in its low 4 bits; this
    // reads the single byte at the offset, or 0 past the end.
    int off = idAddr >> 4;
    return off < 256 ? rms[off] : (byte)0;
  }
  public static int readRMSValue(int idAddr, int idx)
  {
    int val = 0;
    // For idAddr 162, that is (10 << 4) | 2, with idx 3, the offset is 10 + 3 * 2 = 16, and the
    // result is rms[16] + 256 * rms[17], both read unsigned. Bytes past 255 are skipped.
    int idLen = idAddr & 0xf;
    int off = idAddr >> 4;
    off += idx * idLen;
    if(off >= 256)
      return 0;
    for (int i = 0, bi = off; bi < 256 && i < idLen; i++, bi++){
      val |= ((rms[bi] & 0xff) << (i << 3));
    }
    return val;
  }
  public static void writeRMSByte(byte bt, int idAddr)
  {
    int off = idAddr >> 4;
    if(off < 256)
      rms[off] = bt;
  }

  public static void writeRMSValue(int val, int idAddr, int idx)
  {

    // Writes the low idLen bytes of val, low byte first, into the slot readRMSValue reads; the
    // remaining high bytes are dropped, and bytes past the buffer end are not written.
    int idLen = idAddr & 0xf;
    int off = idAddr >> 4;
    off += idx * idLen;
    if(off >= 256)
      return;

    for (int i = 0, bi = off; bi < 256 && i < idLen; i++, bi++)
    {
      rms[bi] = (byte) (val & 0xff);
      val = val >> 8;
    }
  }

  //Math:
  public static final long sqrtI(long i)
  {
    // Shifting left by 20 multiplies the root by 1024: sqrtI(4) is sqrtL(4194304), which is 2048.
    return sqrtL(i << 20);
  }

  // Bitwise integer square root, two bits of the input per step
  public static final long sqrtL(long i)
  {
    // Each of the 32 rounds brings the next two top bits into the remainder and tries adding a 1
    // bit to the root, giving the floor of the unsigned square root; sqrtL(10) is 3.
    long rem = 0, root = 0;
    for (int n = 0; n < 32; n++)
    {
      root <<= 1;
      rem = (rem << 2) + (i >>> 62);
      i <<= 2;
      long divisor = (root << 1) + 1;
      if (divisor <= rem)
      {
        rem -= divisor;
        root++;
      }
    }
    return (int) root;
  }
/**
 * Graphics target for every static drawing helper; onDraw points it at the system canvas or at
 * imgtmp before painting.
 */
public static Graphics g = null;
public static Paint p = null;
public static long time1 = 0, time2 = 0,time=2;
}
