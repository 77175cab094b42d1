/*
 * Drives ScoreBoard end to end under Robolectric, starting it from Main's own intents and passing
 * EditTeam and ChangeName results back by hand, since Robolectric does not deliver them between
 * activities. The helpers chain as follows: open builds the started ScoreBoard, edit taps a row
 * and builds the EditTeam it requested, and leave finishes EditTeam and feeds its result intent to
 * the board. The tests then assert on row texts, the title's round, the static gameID and
 * Team.teamsArray, and on the rows saved for gameID.
 */
package ixnevia.Blitzalator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

	private final Main main = Robolectric.buildActivity(Main.class).setup().get();
	private final BADBAdapter db = new BADBAdapter(main);

	/**
	 * Clicks a choice on Main and builds ScoreBoard from the intent that click started, with its
	 * extras.
	 */
	private ScoreBoard open(View choice) {
		choice.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ScoreBoard.class, started).setup().get();
	}

	/**
	 * Finds the options item with this title and hands it to onOptionsItemSelected, matching how
	 * the activities compare titles.
	 */
	private static void select(Activity activity, String title) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(title))
				activity.onOptionsItemSelected(menu.getItem(i));
	}

	private static String row(int index) {
		return ((TextView) Team.teamsArray[index].teamRow).getText().toString();
	}

	/** Taps a team's row and returns its EditTeam, with the request that started it. */
	private static ActivityController<EditTeam> edit(ScoreBoard board, int index, IntentForResult[] request) {
		Team.teamsArray[index].teamRow.performClick();
		// The request is returned through the one-slot array because the caller needs both it and
		// the controller, which recreate needs.
		request[0] = shadowOf(board).getNextStartedActivityForResult();
		return Robolectric.buildActivity(EditTeam.class, request[0].intent).setup();
	}

	private static void leave(ScoreBoard board, EditTeam editTeam, IntentForResult request) {
		editTeam.finish();
		// Passes EditTeam's result intent to the board under the original request, so
		// onActivityResult sees the REQUESTCODE_EDITTEAM request code.
		shadowOf(board).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editTeam).getResultIntent());
	}

	private static void enterRound(ScoreBoard board, int index, int... buttons) {
		IntentForResult[] request = new IntentForResult[1];
		EditTeam editTeam = edit(board, index, request).get();
		for (int button : buttons)
			editTeam.findViewById(button).performClick();
		leave(board, editTeam, request[0]);
	}

	/**
	 * Counts the rows saved under the current gameID that carry the given name, or every row when
	 * name is null.
	 */
	private int savedTeams(String name) {
		db.open();
		Cursor teams = db.getScores(ScoreBoard.gameID);
		int found = 0;
		while (teams.moveToNext())
			if (name == null || teams.getString(0).equals(name))
				found++;
		teams.close();
		db.close();
		return found;
	}

	@Test
	public void newGameShowsFourTeams() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		assertEquals(4, Team.teamsArray.length);
		assertEquals("Team 1: 0", row(0));
		assertEquals("Team 4", Team.teamsArray[3].teamRow.getTag());
		assertTrue(board.getTitle().toString().endsWith("Round 1"));
		assertEquals(0, ScoreBoard.gameID);
	}

	@Test
	public void savedGameOpensWithItsTeamsScoresAndRound() {
		db.open();
		db.createIndexEntry("Game 1", 3);
		Team reds = new Team("Reds", 0xFFFF9E9E, 1);
		reds.prevScore = 10;
		reds.score = 5;
		reds.mins = 2;
		reds.minused = true;
		db.createScoreEntry(reds);
		db.close();
		main.findViewById(R.id.loadTV).performClick();
		ViewGroup saves = main.findViewById(R.id.linearLayout3);
		ScoreBoard board = open(((ViewGroup) saves.getChildAt(0)).getChildAt(0));

		assertEquals(1, ScoreBoard.gameID);
		assertEquals(1, Team.teamsArray.length);
		// 10 + 5 makes 15, and minused with mins 2 appends "   -2". gameID is 1 because this is
		// the only save.
		assertEquals("Reds: 15   -2", row(0));
		assertTrue(board.getTitle().toString().endsWith("Round 3"));
	}

	@Test
	public void teamRoundComesBackThroughRotation() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		IntentForResult[] request = new IntentForResult[1];
		ActivityController<EditTeam> controller = edit(board, 1, request);
		controller.get().findViewById(R.id.minus0).performClick();
		controller.get().findViewById(R.id.minus4).performClick();
		// Recreating the activity stands in for a rotation. The entries made before it (minus0
		// then minus4, giving 4) must survive, and add5 is entered after it.
		controller.recreate();
		EditTeam editTeam = controller.get();
		assertEquals(View.VISIBLE, editTeam.findViewById(R.id.blitz).getVisibility());
		editTeam.findViewById(R.id.add5).performClick();
		assertEquals("4", ((TextView) editTeam.findViewById(R.id.subScore)).getText().toString());
		assertEquals("5", ((TextView) editTeam.findViewById(R.id.addScore)).getText().toString());
		leave(board, editTeam, request[0]);

		assertEquals("Team 2: 0   +5   -4", row(1));
	}

	@Test
	public void renameTeamOnBoardAndInSave() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		select(board, ScoreBoard.UI_SAVE);
		IntentForResult[] request = new IntentForResult[1];
		EditTeam editTeam = edit(board, 0, request).get();
		select(editTeam, EditTeam.UI_CHANGE_TEAM);
		IntentForResult nameRequest = shadowOf(editTeam).getNextStartedActivityForResult();
		ChangeName changeName = Robolectric.buildActivity(ChangeName.class, nameRequest.intent).setup().get();
		changeName.findViewById(R.id.CNButton).performClick();
		// An empty name must keep ChangeName open.
		assertFalse(changeName.isFinishing());
		((EditText) changeName.findViewById(R.id.CNInput)).setText("Blues");
		changeName.findViewById(R.id.CNButton).performClick();
		assertTrue(changeName.isFinishing());
		// ChangeName's result goes to EditTeam first, and only then does EditTeam's result reach
		// the board.
		shadowOf(editTeam).receiveResult(nameRequest.intent, shadowOf(changeName).getResultCode(), shadowOf(changeName).getResultIntent());
		leave(board, editTeam, request[0]);

		assertEquals("Blues: 0", row(0));
		assertEquals("Blues", Team.teamsArray[0].teamRow.getTag());
		// The game was saved before the rename, so the stored row must carry the new name and none
		// the old one.
		assertEquals(1, savedTeams("Blues"));
		assertEquals(0, savedTeams("Team 1"));
	}

	@Test
	public void nextRoundAddsEachRoundAndCountsIt() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		enterRound(board, 0, R.id.minus0);
		// An entry of 0 still sets minused, so it shows as "-0" while the total stays 0.
		assertEquals("Team 1: 0   -0", row(0));
		enterRound(board, 1, R.id.add10, R.id.add1, R.id.minus2);
		enterRound(board, 2, R.id.minus10);
		select(board, ScoreBoard.UI_NEXT_ROUND);
		assertEquals("Team 1: 0", row(0));
		// Team 2 entered 10 + 1 added and 2 taken, so 11 - 2 = 9. Team 3's 10 taken gives -10.
		assertEquals("Team 2: 9", row(1));
		assertEquals("Team 3: -10", row(2));
		assertTrue(board.getTitle().toString().endsWith("Round 2"));

		enterRound(board, 1, R.id.add5);
		select(board, ScoreBoard.UI_NEXT_ROUND);
		// 9 carried forward plus 5 entered in round 2.
		assertEquals("Team 2: 14", row(1));
		assertTrue(board.getTitle().toString().endsWith("Round 3"));
	}

	@Test
	public void saveListsGameAndSavingAgainReplaces() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		select(board, ScoreBoard.UI_SAVE);
		enterRound(board, 0, R.id.add20);
		select(board, ScoreBoard.UI_SAVE);
		// The second save keeps id 1, and four rows rather than eight are stored, so saving again
		// replaces the first save.
		assertEquals(1, ScoreBoard.gameID);
		assertEquals(4, savedTeams(null));

		main.findViewById(R.id.loadTV).performClick();
		ViewGroup saves = main.findViewById(R.id.linearLayout3);
		assertEquals(1, saves.getChildCount());
		open(((ViewGroup) saves.getChildAt(0)).getChildAt(0));
		assertEquals(4, Team.teamsArray.length);
	}

	@Test
	public void deleteTeamLeavesBoardAndSave() {
		ScoreBoard board = open(main.findViewById(R.id.packCard1));
		select(board, ScoreBoard.UI_SAVE);
		// The parent is captured before the delete, because the row leaves it.
		View row = Team.teamsArray[2].teamRow;
		ViewGroup rows = (ViewGroup) row.getParent();
		row.performLongClick();
		// Robolectric shows the context menu as a dialog, and item 0 is Delete Team, the only
		// item.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

		assertEquals(3, rows.getChildCount());
		assertEquals(3, Team.teamsArray.length);
		// The fourth team has moved down into the deleted team's slot.
		assertEquals("Team 4", Team.teamsArray[2].TeamName);
		assertEquals(0, savedTeams("Team 3"));
		assertEquals(3, savedTeams(null));
	}
}
