/*
 * Stores game saves in a local SQLite database: the save table gives each save an autoincrement
 * _id, a name and a round, and the scores table holds one row per team whose _id repeats that save
 * id. The connection lives in the static BlitzDB and DBH fields, which every adapter instance
 * shares, so open() must run before any query method and close() after it; each open() replaces
 * both fields. Saving a game takes two steps in order: createIndexEntry records the name first,
 * and createScoreEntry then looks that name up to find the id for its team rows. DBHelper creates
 * both tables and, on a version change, drops and recreates them.
 */
package ixnevia.Blitzalator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BADBAdapter {
	
		/**
		 * Constants for the database names
		 */
		public static final String KEY_ID="_id";
		public static final String KEY_TEAMNAME = "teamname";
		public static final String KEY_PREVSCORE ="prevscore";
		public static final String KEY_SCORE = "score";
		public static final String KEY_MINSCORE="min";
		public static final String KEY_MAXSCORE="max";
		public static final String KEY_ADDED = "added";
		public static final String KEY_MINUSED = "minused";
		public static final String KEY_COLOR = "tColor";
		public static final String KEY_PACK = "pack";
		public static final String KEY_SAVENAME = "savename";
		public static final String KEY_ROUND="round";
		public static final String DATABASE_INDEXTABLE="save";
		public static final String DATABASE_SCORESTABLE="scores";
		public static final String DATABASE_NAME="blizalator";
		/**
		 * Shared by all instances; open() sets it and every query method uses it.
		 */
		public static  SQLiteDatabase BlitzDB;
		public static final int DATABASE_VERSION=2;
		
		/**
		 * SQL that creates the tables
		 */
		private static final String DATABASE_INDEX_CREATE =
		"create table "+DATABASE_INDEXTABLE+" ("+KEY_ID+" integer primary key autoincrement, "+KEY_SAVENAME+" text not null"+", "+KEY_ROUND+" integer);";
		/**
		 * The scores table has no primary key; its _id column holds the save table's _id, and a
		 * team row is identified by the pair of _id and team name.
		 */
		private static final String DATABASE_SCORE_CREATE=
			"create table "+DATABASE_SCORESTABLE+" ("+KEY_ID+" integer"+", "+KEY_TEAMNAME+" text"+", "+KEY_PREVSCORE+" integer"+", "+KEY_SCORE+" integer"+", "+KEY_MINSCORE+" integer"+", "+KEY_MAXSCORE
			+" integer"+", "+KEY_ADDED+" integer"+", "+KEY_MINUSED+" integer"+", "+KEY_COLOR+" integer"+", "+KEY_PACK+" integer"+");";
		public static DBHelper DBH;
		private Context context;
		/**
		 * Holds the row id from the last insert in createIndexEntry; it is not refreshed when that
		 * call updates an existing save.
		 */
		private long currentRowID;
		/**
		 * Set by createIndexEntry and read by createScoreEntry, so score entries are filed under
		 * whichever save name this instance registered last.
		 */
		private String UniqueName;
		
	public BADBAdapter(Context cxt)
	{
		context=cxt;
	}	

	/**
	 * Creates a fresh helper on each call; getWritableDatabase runs DBHelper.onCreate or onUpgrade
	 * when the file is new or its version is older.
	 */
	public void open() throws SQLException
	{
		DBH=new DBHelper(context);
		BlitzDB= DBH.getWritableDatabase();
		return;
	}
	
	public void close()
	{
		DBH.close();
	}
	
	/**
	 * Updates the round of a save with this name if one exists, and inserts a new row only when no
	 * row matched, so one name maps to one row. After an insert it returns the new row's id; after
	 * an update it returns whatever currentRowID already held, for example 0 on a new adapter.
	 */
	public long createIndexEntry(String uniqueName, int round)
	{
		//shouldn't have identical entries
		UniqueName=uniqueName;
		ContentValues cv=new ContentValues();
		cv.put(KEY_SAVENAME, uniqueName);
		cv.put(KEY_ROUND, round);
		
		int rowsAffected=BlitzDB.update(DATABASE_INDEXTABLE, cv, KEY_SAVENAME + " = ?", new String[] {String.valueOf(uniqueName)});
		
		if(rowsAffected<=0)
		{
			currentRowID=BlitzDB.insert(DATABASE_INDEXTABLE, null, cv);
		}
		return currentRowID;
	}

	/**
	 * Requires createIndexEntry to have run on this instance first, since the save id is looked up
	 * from UniqueName. The old row for this save and team name is deleted before the insert, so
	 * saving twice replaces the team's row instead of duplicating it.
	 */
	public long createScoreEntry(Team team)
	{	
		ContentValues cv=new ContentValues();
		//get index row
		Cursor mCursor = BlitzDB.query(true, DATABASE_INDEXTABLE, new String[] {KEY_ID}, KEY_SAVENAME + " = ?", new String[] {String.valueOf(UniqueName)},
				null, null, null, null);
        if (mCursor != null) {
        	mCursor.moveToFirst();
        }
        
        int index=mCursor.getColumnIndexOrThrow(KEY_ID);
        int idNum=mCursor.getInt(index);
		cv.put(KEY_ID, idNum);
        cv.put(KEY_TEAMNAME, team.TeamName);
        cv.put(KEY_PREVSCORE,team.prevScore);
        cv.put(KEY_SCORE,team.score);
        cv.put(KEY_MINSCORE,team.mins);
        cv.put(KEY_MAXSCORE,team.adds);
        cv.put(KEY_ADDED,team.added);
        cv.put(KEY_MINUSED,team.minused);
        cv.put(KEY_COLOR,team.teamColor);
        cv.put(KEY_PACK,team.packNumber);
        BlitzDB.execSQL("DELETE FROM "+DATABASE_SCORESTABLE+" WHERE "+KEY_ID +" = ? AND "+KEY_TEAMNAME + " = ?;",
        		new Object[] {idNum, team.TeamName});
        mCursor.close();
        return BlitzDB.insertOrThrow(DATABASE_SCORESTABLE, null, cv);
	}
	
	//saves stuff done here
	public Cursor getSaves()
	{
		Cursor mCursor;
		// Ordered by _id ascending, so the oldest save comes first; the caller owns the cursor and
		// must close it.
		mCursor = BlitzDB.query(true, DATABASE_INDEXTABLE, new String[] {KEY_ID,KEY_SAVENAME}, null, null,
                null, null, KEY_ID, null);
		return mCursor;
	} 
	
	public Cursor getScores(int id)
	{
		// Columns come back in this order, so callers can read them by position, from team name at
		// 0 through pack at 8.
		Cursor mCursor = BlitzDB.query(true, DATABASE_SCORESTABLE, new String[] {KEY_TEAMNAME,KEY_PREVSCORE,KEY_SCORE,KEY_MINSCORE,KEY_MAXSCORE,
				KEY_ADDED,KEY_MINUSED,KEY_COLOR,KEY_PACK},KEY_ID +" = "+id,
				null, null, null, null, null);
		return mCursor;
	}
	
	public int getID(String saveName)
	{
		// Opens and closes its own connection and reassigns the shared BlitzDB and DBH, so it is
		// meant for callers that have not already called open().
		open();
		Cursor mCursor = BlitzDB.query(true, BADBAdapter.DATABASE_INDEXTABLE, new String[] {BADBAdapter.KEY_ID}, BADBAdapter.KEY_SAVENAME 
				+ " = ?", new String[] {String.valueOf(saveName)},null, null, null, null);
        if (mCursor != null) {
        	mCursor.moveToFirst();
        }
        int index=mCursor.getColumnIndexOrThrow(BADBAdapter.KEY_ID);
        int idNum=mCursor.getInt(index);
        mCursor.close();
        close();
        return idNum;
	}	
	
	public int getRound(int id)
	{
		Cursor rCursor;
		// Stays -1 when no save has this id.
		int round = -1;
		rCursor = BlitzDB.query(
			    true, 								// Unique
			    DATABASE_INDEXTABLE, 				// The table
			    new String[] {KEY_ROUND}, // Selected columns
			    KEY_ID + " = "+ id, 				// WHERE filter
			    null, 								// selection filters
			    null, 								// GROUP BY
			    null, 								// HAVING
			    null, 								// order
			    null);								// limit
		if (rCursor.moveToFirst())
		{
			round=rCursor.getInt(0);
		}
		rCursor.close();
		return round;
	}
	
	/**
	 * Team rows are removed before the save row; both deletes use the same id.
	 */
	public void deleteSave(int id)
	{
		BlitzDB.execSQL("DELETE FROM "+DATABASE_SCORESTABLE+" WHERE "+KEY_ID +" = "+ id + ";");
		BlitzDB.execSQL("DELETE FROM "+DATABASE_INDEXTABLE+" WHERE "+KEY_ID +" = "+ id + ";");

	}
	
	public void deleteTeam(int id, String teamName)
	{
		BlitzDB.execSQL("DELETE FROM "+DATABASE_SCORESTABLE+" WHERE "+KEY_ID +" = ? AND "+KEY_TEAMNAME + " = ?;",
				new Object[] {id, teamName});
	}
	
	public int getCurId()
	{
		int retid = 0;
		// An aggregate query that returns one row holding the largest save id, which is the id of
		// the newest save.
		Cursor idCursor=BlitzDB.query(true, BADBAdapter.DATABASE_INDEXTABLE, new String[] {"max("+BADBAdapter.KEY_ID+")"}, 
				null, null, null, null, null, null);
		if(idCursor.moveToFirst())
		{
			retid=idCursor.getInt(0);
		}
		idCursor.close();
		return retid;
	}
	
	public int numOfSaves()
	{
		int retid = 0;
		// count gives the number of save rows; Main calls resetSeq when it reaches 0.
		Cursor idCursor=BlitzDB.query(true, BADBAdapter.DATABASE_INDEXTABLE, new String[] {"count("+BADBAdapter.KEY_ID+")"}, 
				null, null, null, null, null, null);
		if(idCursor.moveToFirst())
		{
			retid=idCursor.getInt(0);
		}
		idCursor.close();
		return retid;
	}
	
	public void resetSeq()
	{
		// Removing the save table's entry from SQLite's sqlite_sequence makes autoincrement start
		// again at 1 on the next insert.
		BlitzDB.execSQL("DELETE FROM sqlite_sequence WHERE name = '"+BADBAdapter.DATABASE_INDEXTABLE+"';");
		
	}
	
	/**
	 * Only the row with this save id and old name changes, so a team with the same name in another
	 * save keeps its name.
	 */
	public void updateName(String teamName, String newName, int idNum)
	{
		BlitzDB.execSQL("UPDATE "+DATABASE_SCORESTABLE+" SET "+KEY_TEAMNAME + " = ? WHERE "+KEY_ID +" = ?" +
				" AND "+KEY_TEAMNAME+" = ?" + ";", new Object[] {newName, idNum, teamName});
	}
	
	
	private static class DBHelper extends SQLiteOpenHelper
	{
		public DBHelper(Context cxt) {   // creates the DBhelper class
			super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
		}
	@Override
		public void onCreate(SQLiteDatabase db) throws SQLException {
		db.execSQL(DATABASE_INDEX_CREATE);
		db.execSQL(DATABASE_SCORE_CREATE);
		}
	@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    	db.execSQL("DROP TABLE IF EXISTS "+DATABASE_INDEXTABLE);
	    	db.execSQL("DROP TABLE IF EXISTS "+DATABASE_SCORESTABLE);
	        onCreate(db);
		}
	}
}
