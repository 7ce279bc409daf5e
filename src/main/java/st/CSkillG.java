package st;

/**
 * One skill of a hero, filled by DataTool.setSkillG from the Skill_G table: id, name,
 * description, whether it acts alone (iAlone), its icon cell in the skill picture (iPicCol,
 * iPicRow) and its range in cells.
 */
public class CSkillG
{
	public int id;
	public String strName;
	public String strIntro;
	public int iAlone;
	public int iPicCol;
	public int iPicRow;
	public int iRange;
}
