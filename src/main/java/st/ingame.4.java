package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.text.TextUtil;

public class ingame {
	
    public static int iShopCardIntroW;
    public static int iShopCardW;
    public static int iShopCurSelect;
    public static int iShopFirstX;
    public static int iShopFirstY;
    public static int iShopTipX;
    public static int iShopTipY;
    public static Image imgBoxRedAngle;
    public static Image imgBoxRedSide;
    private static TextContainer tcShop;
    private static TextPainter tpShop;
    public static int iItemCardW = 150;
    public static int iShopTipW = 480;
    public static int iShopCardSpaceW = 5;
    public static int iShopCardSpaceH = 8;
    public static int iShopCardH = 114;
    public static int iShopCardIconOX = 10;
    public static int iShopCardIconOY = 10;
    public static int iShopCardNameOX = 117;
    public static int iShopCardNameOY = 15;
    public static int iShopCardIntroOX = 114;
    public static int iShopCardIntroOY = 51;
    public static boolean showFee = false;
    
    
    private static void drawItemCard(Graphics g, CItem item, int row, int line)
    {
        Functions.drawBox(g, GSPlay.binInsert.loadRawTemp(2), GSPlay.binInsert.loadRawTemp(3), row, line, iItemCardW, 20);
        
        // Loads the item sheet into imgImageTemp, which the next line reads. The sheet holds four
        // icons side by side, and ItemPosID selects one quarter.
        GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(item.ItemPicID));
        Functions.drawPartImage(GSPlay.binItem.imgImageTemp, row + 7, line+8, item.ItemPosID* (GSPlay.binItem.imgImageTemp.getWidth()>>2), 0, GSPlay.binItem.imgImageTemp.getWidth()>>2, GSPlay.binItem.imgImageTemp.getHeight(), 20);
        if(item.iQuality  == 0)
            Functions.drawSpecialText(item.ItemName_Props, row+60, line+6, 0xffffff, 0xFFEF99, 0xFFE139, 0xFFD800, 0x612200, 20);
        else if(item.iQuality  == 1)
            Functions.drawSpecialText(item.ItemName_Props, row+60, line+6, 0xffffff, 0xE9A4E9, 0xEC5BEC, 0xEE1EEE, 0x1D2088, 20);
        if(item.ItemProfessionID  != 0)
        {
            // Profession 20 marks an item tied to one hero, so the icon shows that hero's current
            // profession. Any other non-zero value is itself the profession.
            if(item.ItemProfessionID  == 20)
            {
                Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, row + iItemCardW - 32, line+27, GameMain.getProfessionIcon((CHero.findHero(item.ItemHeroID).iProfessionCur))*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8, GSPlay.imgProfessionIcon.getHeight(), 0);
            }
            else
            {
                Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, row + iItemCardW - 32, line+27, GameMain.getProfessionIcon(item.ItemProfessionID)*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8, GSPlay.imgProfessionIcon.getHeight(), 0);
            }
        }
        
        
        // iState 200 means the item has not been bought, and 0 means it is owned but not equipped.
        // Any other value is the role id of the hero wearing it.
        if(item.iState  == 200)//未购
        {
            g.drawImage(GSPlay.imgIngot, row+53, line+23, 0);
            Functions.drawNum(item.ItemPrice_Props, GSPlay.imgNumYellow, row+60 + 24, line+28 + 5, 0);
        }
        else if(item.iState  == 0)//未装备
        {
            g.setColor(0xAF4D);
            TextUtil.drawString("已购", row+60 , line+28, 20);
        }
        else
        {
            g.setColor(0xE60011);
            TextUtil.drawString("已装", row+60 , line+28, 20);
        }
    }
    
    /**
     * Maps a picture id to its index in binItem. Ids outside 0..11 return -1.
     */
    public static int getItemBinIndexByPicId(int id)
   {
       int re = -1;
       switch(id)
       {
       case 0:re=0;break;
       case 1:re=4;break;
       case 2:re=5;break;
       case 3:re=6;break;
       case 4:re=7;break;
       case 5:re=8;break;
       case 6:re=9;break;
       case 7:re=10;break;
       case 8:re=11;break;
       case 9:re=1;break;
       case 10:re=2;break;
       case 11:re=3;break;
       }
       return re;       
   }
    
    
	private  static void drawItemCardSelect(int x, int y)
{
    if(imgBoxRedAngle!=null && imgBoxRedSide!=null)
    {
        Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide,0, 0, x-4, y-4, iItemCardW + 8, 64);        
    }
    else
    {
        System.out.println("error: imgBoxRedAngle or imgBoxRedSide is null");
    }

}
    
	 private boolean equipItem(CHero hero,CItem item)
  {
	  boolean re = false;
  	System.out.println("equipItem ItemProfessionID "+item.ItemProfessionID +"item.ItemHeroID="+item.ItemHeroID);
  	if(hero != null)
  		System.out.println("hero "+hero.iProfessionCur +"hero.iRoleID=="+hero.iRoleID);
  	
  	
  	// States follow drawItemCard: 200 means not bought, 0 means free, and any other value is the
  	// wearer's role id.
  	if(item.iState  == 200)
      {
          Info.setInfo("尚未购买", -1);
      }
      else if(item.iState  != 0)
      {
          Info.setInfo("装备失败，该宝物已装备", -1);
      }
      else if(item.iState  == 0)//未装备
      {
      	if(hero != null) 
      	{
      		//首先判断道具所适合的职业
      		if(item.ItemProfessionID  != 0)
      		{
      			//专属武将的宝物
      			if(item.ItemProfessionID == 20)
      			{
      				// A hero-bound item (profession 20) may be worn only by the hero whose role id
      				// matches ItemHeroID.
      				if(item.ItemHeroID != hero.iRoleID)
                       {
                           Info.setInfo("装备失败，只有" + hero.strName + "才能驾驭此物", -1);
                          return re;
                       }
      			}
      			else//职业限定的宝物
      			{
      				if(item.ItemProfessionID  != hero.iProfessionCur)
                      {
                          Info.setInfo("装备失败，只有" + CHero.getProfessionName(item.ItemProfessionID) + "才能驾驭此物", -1);
                         return re;
                      }
      			}
      		}
      		//接下来判断当前人身上所有的宝物中有没有空位
      		for(int i=0;i<3;i++)
      		{
      		    if(hero.items[i]==null)
                  {
      		    	item.iState=hero.iRoleID;
                      hero.items[i]=item;
                      hero.setHeroItemParam();
                      CItem.RmsSave();
                      return true;
                  }
      		}
      		
      		
        }
        else
        {
        	System.out.println("当前无选择武将 heroInfoCur == null"); 
        }
      	
        // This is reached when there is no hero or all three slots are full.
        Info.setInfo("装备失败", -1);           
    }
      else//未知错误
      {
    	  System.out.println("未知错误");
      }
  	return re;
  }
  
  private boolean unequipItem(CItem item)
  {
	  boolean re =false;
  	  System.out.println("unequipItem item.iState "+item.iState);
      // Both 200 (not bought) and 0 (owned but free) count as not equipped.
      if ( (item.iState == 200) || (item.iState == 0))
      {
      	Info.setInfo("尚未装备,无需卸载", -1);
          return re;
      }
      else
      {
          // The wearer is looked up from iState, which holds its role id. Every slot that holds
          // this item is cleared.
          CHero hero = CHero.findHero(item.iState);
          for(int i=0;i<3;i++)
          {
          	
          	if(hero.items[i] == item)
          	{
          		hero.items[i] = null;
              	
          	}
          }
          item.iState = 0;
              hero.setHeroItemParam();
              CItem.RmsSave();
              return true;
          
      }
      
  }
	
	//////////////////商店//////////////////////////////////////////////////////////////////////////////
   public void initalShop()
 	{
    	if(GSPlay.getScreenSize()==0)
        {
       	 iShopTipW = 480;
        }
        else if( GSPlay.getScreenSize() == 1)
        {
       	 iShopTipW = 540;
        }
   	 	initialShopCard();
 	}
    public void setShop()
    {
    	GSPlay.binShopInital();
    	GSPlay.imgTipInital();
        GSPlay.imgWordPointGetInital();
        cardInitial();
        GSPlay.imgBtnRedInital();
        GSPlay.imgBtnWordInital();
        if(tpShop == null)
        {
            tpShop = new TextPainter();
            tcShop = new TextContainer();
        }
        // Card width must be set before the spacing below, because iShopCardSpaceW is derived from
        // iShopCardW.
        setShopCard();
        
        // Centers the tip box on the canvas. The shift binds looser than the minus, so this is
        // (UI.cw - iShopTipW) / 2; for example, with a width of 800, a 480-wide box starts at x =
        // 160.
        iShopTipX = UI.cw - iShopTipW >>1;
        iShopTipY = UI.ch - 310 >>1;
       
   	 	iShopCardSpaceW = (iShopTipW - 2 * iShopCardW)/3;
        // Gaps are a third of the space left after two cards, so there is a margin on each side
        // and one between. With iShopCardH = 114, (310 - 228) / 3 = 27.
        iShopCardSpaceH = (310 - 2 * iShopCardH)/3;
       
   	 	iShopFirstX = iShopTipX + iShopCardSpaceW;
   	 	iShopFirstY = iShopTipY + iShopCardSpaceH;
   	 	
   	 	iShopCurSelect = 0;
    }
    
    public void clearShop()
    {
    	GSPlay.binShopClear();
    	GSPlay.imgTipClear();
    	
    	GSPlay.imgBtnRedClear();
    	GSPlay.imgBtnWordClear();
    	
        GSPlay.imgWordPointGetClear();
        cardClear();
        tpShop = null;
        tcShop = null;
        
    }
	
	public void showShop()
	{
		ingame.FillRect();
		GSPlay.drawTipBox(iShopTipX, iShopTipY, iShopTipW, 310);
		int x,y;
		for(int i=0;i<2;i++)
		{
			for(int j=0;j<2;j++)
			{
				x = iShopFirstX + (iShopCardW + iShopCardSpaceW)*j;
				y = iShopFirstY + (iShopCardH + iShopCardSpaceH)*i;
				drawShopCard(x,y,2*i+j);
			}
		}
		//draw the fork icon for retreat
		GCanvas.g.drawImage(GSPlay.imgForkTip, iShopTipX + iShopTipW - 4, iShopTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())) , 24);
	    
		// Buttons are registered only when no info popup or fee dialog is open. This keeps taps
		// from reaching the shop beneath them.
		if(!(Info.isShown())&& !showFee)
        {
            GCanvas.AddBtnAndRemoveOld(-7, iShopTipX + iShopTipW - 4 - GSPlay.imgForkTip.getWidth() *3/2, iShopTipY + 4 - GSPlay.imgForkTip.getHeight()/2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
       }
		
	}
	
	private void changeSelectBox()
    {
    }
	public void keyPressShop()
	{
	
	     if(Info.isShown()|| showFee) 
	        return;
	     
	    //点中商品卡片按钮时，当作确认键处理
	    if(GCanvas.iKeyUp>=1810 && GCanvas.iKeyUp<1910)
	       {
	           iShopCurSelect = GCanvas.iKeyUp - 1810;
	           GCanvas.iKeyUp = 55;
	       }
	     
	     switch(GCanvas.iKeyUp)
         {
         // -7 is the id of the close-fork button added in showShop.
         case -7:
         	 CLoading.setLoading_In(CLoading.getPreInMode());
	         break;
         case -4:
         case 56:
        	 // Left and right toggle between the two columns of the 2x2 grid. Odd indices are in
        	 // the right column, so the selection stays within 0..3.
        	 if(iShopCurSelect%2 == 1)
	    	 {
	    		 iShopCurSelect--; 
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect++;
	    	 }
	         changeSelectBox();
        	 break;
         case -3:
         case 54:
	         if(iShopCurSelect%2 == 0)
	    	 {
	    		 iShopCurSelect++; 
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect--;
	    	 }
	         changeSelectBox();
        	 break;
         case -2:
         case 58:
	    	 // Up and down toggle between the two rows. Indices 2 and 3 are the bottom row, and
	    	 // the selection wraps within the same column.
	    	 if(iShopCurSelect >= 2)
	    	 {
	    		 iShopCurSelect = iShopCurSelect%2;
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect += 2;
	    	 }
	         changeSelectBox();
        	 break;
         case -1:
         case 52:
	    	 if(iShopCurSelect < 2)
	    	 {
	    		 iShopCurSelect = iShopCurSelect + 2;
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect = iShopCurSelect - 2;
	    	 }
	         changeSelectBox();
        	 break;
         case 55:
        	 switch(iShopCurSelect)
	         {
	         case 0:
	        	 System.out.println("购买 八卦");
	        	 GSPlay.startFee(1);
	        	 break;
	         // Fee 3 starts only while five-times morale is still off (0). Otherwise a notice is
	         // shown and no fee begins.
	         case 1:
	        	 if(GameMain.i5Morale == 0)
	        	 {
	        		 GSPlay.startFee(3);
	        	 }
	        	 else
	        	 {
	        		 Info.setInfo("该功能已开启", -1);
	        	 }
	        	 break;
	         case 2:
	        	 System.out.println("购买元宝");
	        	 GSPlay.startFee(2);
	        	 break;
	         // Fee 4 follows the same rule for the hero-move unlock: it runs only while
	         // GameMain.iHeroMove is 0.
	         case 3:
	        	 if(GameMain.iHeroMove == 0)
	        	 {
	        		 GSPlay.startFee(4);
	        	 }
	        	 else
	        	 {
	        		 Info.setInfo("该功能已开启", -1);
	        	 }
	        	 break;
	         }
	    	 break;
         }
	   

	}
	
	public static void buyCustom()
    {
    		// Unlocks every custom fee item as owned but unequipped, resets the first custom
    		// hero's shape state, and adds the bundled BaGua and ingots before saving.
    		for(int i=0;i<GameMain.itemFeeCustom.length;i++)
    		{
    			GameMain.itemFeeCustom[i].iState = 0;
    		}
    		GameMain.heroFeeCustom[0].iShapeState = 0;
    		GameMain.iBaGuaCount += GameMain.iFeeCustomBagua;
            GameMain.iIngot += GameMain.iFeeCustomIngot;
            GSPlay.gmain.RmsSave();
    }
	
	public static void buyBaGua()
    {
			GameMain.iBaGuaCount += GameMain.iFeeBaguaCount;
	        GSPlay.gmain.RmsSave();
    }
	
	public static void buy5Morale()
	{
		// The purchase is idempotent: buying again while the feature is on leaves the state
		// unchanged and does not save.
		if(GameMain.i5Morale == 1)
		{
			Info.setInfo("该功能已开启", -1);
		}
		else
		{
			GameMain.i5Morale = 1;
			GSPlay.gmain.RmsSave();
		}
		
	}
	
	public static void buy5000Ingot()
    {
        GameMain.iIngot += GameMain.iFeeIngotCount;//真正充值元宝

        GSPlay.gmain.RmsSave();
	}
	
	public static void buyMove()
	{
		if(GameMain.iHeroMove == 1)
		{
			Info.setInfo("该功能已开启", -1);
		}
		else
		{
			GameMain.iHeroMove = 1;
			GSPlay.gmain.RmsSave();
		}
		
		
	}
	
	public void initialShopCard()
    {
    }
    
    public void setShopCard()
    {

     if(GSPlay.getScreenSize()==0)
     {
    	 iShopCardW = 207;
    	 iShopCardIconOX = 5;
    	 iShopCardIconOY = 10;
    	 iShopCardNameOX = 100;
    	 iShopCardNameOY = 15;
    	 iShopCardIntroOX = 100;
    	 iShopCardIntroOY = 51;
     }
     else if( GSPlay.getScreenSize() == 1)
     {
    	 iShopCardW = 227;
    	 iShopCardIconOX = 10;
    	 iShopCardIconOY = 10;
    	 iShopCardNameOY = 15;
    	 iShopCardIntroOY = 51;
     }
     // Loading raw image 1 here also leaves it in imgImageTemp, and the next two lines read that
     // image's width. Keep this load before them.
     iShopCardIntroW = iShopCardW - iShopCardIconOX *2 - iShopCardIconOX - GSPlay.binShop.loadRawTemp(1).getWidth()/4;
     // The name is centred over the intro column, at icon width + two icon offsets + half the
     // intro width, because it is drawn with anchor 17.
     iShopCardNameOX = (GSPlay.binShop.imgImageTemp.getWidth()/4 + iShopCardIconOX * 2) + iShopCardIntroW/2;
     iShopCardIntroOX = GSPlay.binShop.imgImageTemp.getWidth()/4 + iShopCardIconOX * 2;
    	
    }
    
    public void drawShopCard(int x, int y, int index)
    {
    	// Same guard as in showShop: card buttons are re-registered each frame only while no popup
    	// or fee dialog is showing.
    	if(!(Info.isShown())&& !showFee)
        {
            GCanvas.AddBtnAndRemoveOld(index + 1810, x, y, iShopCardW, iShopCardH);
        }
    	Functions.drawBox(GCanvas.g, GSPlay.binShop.loadRawTemp(0), GSPlay.binShop.loadRawTemp(2), x, y, iShopCardW, 0);
    	// The sprite strips are split into four equal slices. The card index picks the slice
    	// (k*width/4 for the icon, k*height/4 for the name), so index order must match the art
    	// order.
    	switch(index)
    	{
    	case 0://获得八卦阵符
    		
    		// This load only fills imgImageTemp so that the glow position can use the icon's size.
    		// The glow is drawn before the icon so that it sits behind it.
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*0)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*0)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("获得" + GameMain.iFeeBaguaCount + "个八卦阵符");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop, iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 2://获得元宝
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*2)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*2)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("获得" +  GameMain.iFeeIngotCount + "元宝");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 1://获得五倍士气速度
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*1)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*1)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("获得五倍士气速度");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 3://上阵武将可移位
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*3)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*3)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("上阵武将可移位");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	}
    }
    
    
    public void drawShopSelect(int x, int y)
    {
    	Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide,0, 0, x-4, y-4, iShopCardW + 8, iShopCardH + 8);
    }
    
    
    
}
