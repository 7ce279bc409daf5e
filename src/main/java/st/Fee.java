/*
 * Passes fee requests to the SMS sender on the shared STA instance, and checks whether a fee-gated
 * feature is active by reading flags stored on GameMain.
 */
package st;

public class Fee 
{
	public final static int STATUS_INFO_1 = 1;
	public final static int STATUS_SENDING = 2;
	public final static int STATUS_OK = 3;
	public final static int STATUS_NO = 4;
	
	public final static int STATUS_SUCCESS = 5;

	
	public final static int MODE_SMS = 0;
	
	
	public Fee(final GSPlay gs)
	{
	}
	
	/**
	 * Hands the index straight to STA.sta.sendSMS without checking it first.
	 */
	public void startCheckFee(final int index)
	{
		com.dralatec.pub.STA.sta.sendSMS(index);
	}
	
	public void uploadEnd(int suc)
	{
	}
	
	
	
	/**
	 * Only ids 0, 3 and 4 are mapped: id 3 needs GameMain.i5Morale to equal 1, id 4 needs
	 * iHeroMove to equal 1, id 0 needs iShiwan to equal 2, and any other id returns false.
	 */
	public boolean isActived(int idfeeguanka)
	{
		boolean ret = false;
		switch(idfeeguanka)
		{
		case 3:
			ret = GameMain.i5Morale == 1;
			break;
		case 4:
			ret = GameMain.iHeroMove == 1;
			break;
			
		case 0:
			ret = GameMain.iShiwan == 2;
			break;
		}
		return ret;
	}
	
	
	
	


	public void _changMode() {}
	public void paintQQLogin(String data){}
	public void paintQQGiveUp(int id, String data){}
	public void paintQQChanllenge(int id, String data){}
	public void paintQQFriends(int id, String data){}
	
	public void backFight() {
	}
	
	public void paintUpload(int id, String data){}
	public void paintJifen(int id, String data) {}
	
	public void clearMoreGame(){}

	public void _paint() {
	}


	
	public void setQQFriend_ShowData()
	{
		
	}
	
	public void drawQQFriendCell(int x, int y, int w, int h,
			int offset, int id, boolean isFocus, int index,int overTime)
	{
	}
	
	
}
