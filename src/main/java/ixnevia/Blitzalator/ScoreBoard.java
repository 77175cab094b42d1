/*
 * Shows and edits the scores of one game, either a new one with four default teams or a save
 * loaded through BADBAdapter, keeping the teams in the static Team.teamsArray that EditTeam also
 * reads by index. Each team gets a row in a vertical list, tagged with its name, and indexOf maps
 * a tapped or long-pressed row back to its array slot by that tag. Round entries come back from
 * EditTeam through onActivityResult. Next Round folds them into the score. Save writes an index
 * entry plus one score entry per team and records the save's id in the static gameID.
 */
package ixnevia.Blitzalator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The score board of one game: a row per team, the round in the title. A tap on a row opens
 * EditTeam for that team; the menu moves to the next round or saves the game, and a long press
 * deletes a team.
 */
public class ScoreBoard extends Activity implements View.OnClickListener
{
	/** Save id of the open game, 0 while it is unsaved. */
	public static int gameID;

	/**
	 * The menu titles are also the keys that onOptionsItemSelected and onContextItemSelected match
	 * on, and the tests select items by these constants, so renaming one changes both the label
	 * and the match.
	 */
	static final String UI_NEXT_ROUND = "Next Round";
	static final String UI_SAVE = "Save";
	static final String UI_DELETE_TEAM = "Delete Team";
	public static final int REQUESTCODE_EDITTEAM = 1000;

	/**
	 * One colour per team of a new game, so the array's length also sets how many teams a new game
	 * starts with.
	 */
	private static final int[] TEAM_COLORS = {0xFFFF9E9E, 0xFF9EC8FF, 0xFFA5E6A5, 0xFFFFE98A};

	/**
	 * Holds the team rows in the same order as Team.teamsArray.
	 */
	private LinearLayout board;
	/**
	 * Set in onCreateContextMenu because the delete handler only receives the menu item and needs
	 * to know which row was long-pressed.
	 */
	private View pressedRow;
	private int round;
	private String saveName;

	/**
	 * Opened and closed around each load, save and delete rather than held open for the activity's
	 * life.
	 */
	BADBAdapter dbHelper;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		board = new LinearLayout(this);
		board.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(board);
		setContentView(scroll);

		dbHelper = new BADBAdapter(this);
		dbHelper.open();
		// An extra of 0 (or a missing one) means a new game.
		gameID = getIntent().getIntExtra(Main.saveid_extraInfo, 0);
		if(gameID==0)
		{
			// The name is built from the adapter's current id plus one, and Save later looks the
			// game up by this name.
			saveName = "Game " + (dbHelper.getCurId() + 1);
			round = 1;
			Team.teamsArray = new Team[TEAM_COLORS.length];
			for(int i=0;i<TEAM_COLORS.length;i++)
				Team.teamsArray[i] = new Team("Team " + (i + 1), TEAM_COLORS[i], 1);
		}
		else
		{
			saveName = getIntent().getStringExtra(Main.saveName_extraInfo);
			round = dbHelper.getRound(gameID);
			Cursor scores = dbHelper.getScores(gameID);
			// Sized to the cursor's row count and filled by cursor position, so row n of getScores
			// becomes team n and the board order follows the query order.
			Team.teamsArray = new Team[scores.getCount()];
			while(scores.moveToNext())
			{
				// Columns are read by position: 0 name, 1 prevScore, 2 score, 3 mins, 4 adds, 5
				// and 6 the added and minused flags stored as ints, 7 colour, 8 pack.
				Team team = new Team(scores.getString(0), scores.getInt(7), scores.getInt(8));
				team.prevScore = scores.getInt(1);
				team.score = scores.getInt(2);
				team.mins = scores.getInt(3);
				team.adds = scores.getInt(4);
				team.added = scores.getInt(5) != 0;
				team.minused = scores.getInt(6) != 0;
				Team.teamsArray[scores.getPosition()] = team;
			}
			scores.close();
		}
		dbHelper.close();

		for(Team team : Team.teamsArray)
		{
			// show casts this view to TextView, so the root of scoreboard_team must be a TextView.
			team.teamRow = getLayoutInflater().inflate(R.layout.scoreboard_team, board, false);
			team.teamRow.setOnClickListener(this);
			registerForContextMenu(team.teamRow);
			board.addView(team.teamRow);
			show(team);
		}
		showRound();
	}

	/** Shows the team's name, score and entered round in its row. */
	private void show(Team team)
	{
		// Example: Reds with prevScore 10, score 5, minused true and mins 2 show as "Reds: 15
		// -2". The running entry is not part of the total until Next Round.
		String entered = (team.added ? "   +" + team.adds : "") + (team.minused ? "   -" + team.mins : "");
		TextView row = (TextView)team.teamRow;
		row.setText(team.TeamName + ": " + (team.prevScore + team.score) + entered);
		row.setBackgroundColor(team.teamColor);
		// indexOf finds teams by this tag, so calling show again after a rename is what keeps the
		// row findable under its new name.
		row.setTag(team.TeamName);
	}

	private void showRound()
	{
		setTitle(getString(R.string.app_name) + " - Round " + round);
	}

	/** Index in Team.teamsArray of the team whose row is v, found by the row's tag. */
	private int indexOf(View v)
	{
		for(int i=0;i<Team.teamsArray.length;i++)
			if(Team.teamsArray[i].TeamName.equals(v.getTag()))
				return i;
		// Returns -1 when no team carries the row's tag. With duplicate names the first match is
		// returned.
		return -1;
	}

	public void onClick(View v)
	{
		int index = indexOf(v);
		Intent editTeam = new Intent(this, EditTeam.class);
		editTeam.putExtra("teamIndex", index);
		editTeam.putExtra("teamName", Team.teamsArray[index].TeamName);
		startActivityForResult(editTeam, REQUESTCODE_EDITTEAM);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result with no intent is ignored; the result code itself is not checked.
		if(requestCode==REQUESTCODE_EDITTEAM && data!=null)
		{
			Team team = Team.teamsArray[data.getIntExtra(EditTeam.RELOAD_INDEX, -1)];
			// EditTeam's RELOAD_MIN fills mins and RELOAD_MAX fills adds.
			team.mins = data.getIntExtra(EditTeam.RELOAD_MIN, 0);
			team.adds = data.getIntExtra(EditTeam.RELOAD_MAX, 0);
			team.minused = data.getBooleanExtra(EditTeam.RELOAD_MINUSED, false);
			team.added = data.getBooleanExtra(EditTeam.RELOAD_ADDED, false);
			team.TeamName = data.getStringExtra("teamName");
			show(team);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(UI_NEXT_ROUND);
		menu.add(UI_SAVE);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Items are matched by their titles, as in EditTeam.
		if(item.getTitle().equals(UI_NEXT_ROUND))
		{
			for(Team team : Team.teamsArray)
			{
				// The entered round becomes the new score and the old score moves into prevScore,
				// so the shown total prevScore + score gains adds - mins. Example: adds 11 and
				// mins 2 give 9. A later round adding 5 gives prevScore 9 and score 5, so the
				// total shows 14.
				team.prevScore += team.score;
				team.score = team.adds - team.mins;
				team.mins = team.adds = 0;
				team.added = team.minused = false;
				show(team);
			}
			round++;
			showRound();
		}
		if(item.getTitle().equals(UI_SAVE))
		{
			dbHelper.open();
			// Writes the round and every team under saveName.
			dbHelper.createIndexEntry(saveName, round);
			for(Team team : Team.teamsArray)
				dbHelper.createScoreEntry(team);
			dbHelper.close();
			// Looked up by name so that later team deletions are aimed at this save.
			gameID = dbHelper.getID(saveName);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		pressedRow = v;
		menu.add(UI_DELETE_TEAM);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		if(item.getTitle().equals(UI_DELETE_TEAM))
		{
			ArrayList<Team> teams = new ArrayList<Team>(Arrays.asList(Team.teamsArray));
			// Removing from the list shifts later teams down one slot. For example, after deleting
			// the third of four teams, Team 4 sits at index 2, which matters because EditTeam is
			// handed an index.
			Team team = teams.remove(indexOf(pressedRow));
			Team.teamsArray = teams.toArray(new Team[teams.size()]);
			board.removeView(team.teamRow);
			dbHelper.open();
			// The team is also removed from the save stored under the current gameID.
			dbHelper.deleteTeam(gameID, team.TeamName);
			dbHelper.close();
		}
		return super.onContextItemSelected(item);
	}
}
