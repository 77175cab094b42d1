/*
 * Exercises the start screen Main under Robolectric: its labels and trailing AdView banner, the
 * load list built from saves, deleting a save with its X, and the Help and Exit choices. Each test
 * builds a fresh Main in the field initializer and writes saves through a BADBAdapter on that
 * activity. The load list is read from linearLayout3, where each child is a row holding the save
 * name at column 0 and its X at column 1.
 */
package ixnevia.Blitzalator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final Main main = Robolectric.buildActivity(Main.class).setup().get();
	private final BADBAdapter db = new BADBAdapter(main);

	/**
	 * Stores a save at round 1 with a single team, so each helper call adds one index entry and
	 * one score row.
	 */
	private void save(String name, String team) {
		db.open();
		db.createIndexEntry(name, 1);
		db.createScoreEntry(new Team(team, 0, 1));
		db.close();
	}

	private TextView listed(int row, int column) {
		LinearLayout list = main.findViewById(R.id.linearLayout3);
		return (TextView) ((LinearLayout) list.getChildAt(row)).getChildAt(column);
	}

	private int listedCount() {
		return ((LinearLayout) main.findViewById(R.id.linearLayout3)).getChildCount();
	}

	@Test
	public void startShowsChoicesAndBanner() {
		assertEquals("New Game", ((TextView) main.findViewById(R.id.packCard1)).getText().toString());
		assertEquals("Load Game", ((TextView) main.findViewById(R.id.loadTV)).getText().toString());
		assertEquals("Help", ((TextView) main.findViewById(R.id.helpTV)).getText().toString());
		assertEquals("Exit", ((TextView) main.findViewById(R.id.exitTV)).getText().toString());
		LinearLayout outer = main.findViewById(R.id.linearLayoutOuter);
		// The banner is expected to be the outer layout's last child.
		assertTrue(outer.getChildAt(outer.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void loadListsSavesNewestFirst() {
		save("Game 1", "Reds");
		save("Game 2", "Blues");
		main.findViewById(R.id.loadTV).performClick();
		assertEquals(2, listedCount());
		// Game 2 was saved last and is listed first.
		assertEquals("Game 2", listed(0, 0).getText().toString());
		assertEquals("X", listed(0, 1).getText().toString());
		assertEquals("Game 1", listed(1, 0).getText().toString());
	}

	@Test
	public void xDeletesSaveWithItsTeamsAndLastRestartsIds() {
		save("Game 1", "Reds");
		save("Game 2", "Blues");
		main.findViewById(R.id.loadTV).performClick();
		// Row 1 is Game 1, the older save. Its id, 1, must then have no team rows left.
		listed(1, 1).performClick();
		assertEquals(1, listedCount());
		assertEquals("Game 2", listed(0, 0).getText().toString());
		db.open();
		Cursor teams = db.getScores(1);
		assertEquals(0, teams.getCount());
		teams.close();
		db.close();

		listed(0, 1).performClick();
		assertEquals(0, listedCount());
		save("Game 3", "Greens");
		// Once every save is gone, the next save is given id 1 again.
		assertEquals(1, db.getID("Game 3"));
	}

	@Test
	public void helpOpensHelpScreen() {
		main.findViewById(R.id.helpTV).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// The Help activity is built from the very intent Main started, so any extras Main sets
		// reach it.
		Help help = Robolectric.buildActivity(Help.class, started).setup().get();
		assertEquals(View.VISIBLE, help.findViewById(R.id.HelpScoreBoardExp).getVisibility());
		assertTrue(((TextView) help.findViewById(R.id.HelpCTNExp)).getText().toString().contains("Rename Team"));
	}

	@Test
	public void exitFinishesMain() {
		main.findViewById(R.id.exitTV).performClick();
		assertTrue(main.isFinishing());
	}
}
