package ixnevia.Blitzalator;

import android.view.View;

/**
 * One team of the open game. prevScore + score is its score; mins and adds are the round being
 * entered, with minused and added set once either is entered.
 */
public class Team {

	/** The teams of the open game, indexed as EditTeam's "teamIndex". */
	public static Team[] teamsArray;

	public String TeamName;
	public int prevScore, score, mins, adds, teamColor, packNumber;
	public boolean added, minused;
	/** The team's row on the score board, tagged with its name. */
	public View teamRow;

	public Team(String name, int color, int pack)
	{
		TeamName = name;
		teamColor = color;
		packNumber = pack;
	}
}
