/*
 * Edits one team's pending subtract and add totals; the teamIndex extra picks the team in
 * Team.teamsArray. Buttons raise mins or adds and set the minused or added flags, and the
 * zero-subtract button also marks a blitz. The edit state survives a configuration change because
 * onRetainNonConfigurationInstance hands a savedInfo object to the next onCreate. Every finish,
 * including the one update triggers for a missing index, returns the totals, flags and name under
 * the RELOAD_ keys with RESULT_OK. The options menu opens ChangeName, and a returned name is
 * written to the database and to the team in memory.
 */
package ixnevia.Blitzalator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class EditTeam extends Activity implements View.OnClickListener
{
	Button reset;
	TextView subS,addS, currentScore;
	
	public static final String RELOAD_MIN ="rlmin";
	public static final String RELOAD_MAX ="rlmax";
	public static final String RELOAD_INDEX ="rlindex";
	public static final String RELOAD_MINUSED = "rlminused";
	public static final String RELOAD_ADDED = "rladded";
	public static final String RELOAD_BLITZ = "rlblitz";
	
	private Button m0,m2,m4,m10;
	private Button a1,a5,a10,a20;
	
	//actual values
	private int  index;
	int mins, adds;
	Boolean blitz, minused, added;
	String teamName;
	
	BADBAdapter dbHelper;
	
	static final String UI_CHANGE_TEAM = "Rename Team";
	public static final int REQUESTCODE_CHANGENAME =1100;		//Name change request code
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.editteam);
		dbHelper= new BADBAdapter(this);
		
		// Defaults to -1 when the extra is absent; update() finishes the activity for that value.
		index = getIntent().getIntExtra("teamIndex", -1);
		teamName = getIntent().getStringExtra("teamName");
		blitz=false; //default for new instances
		
		currentScore = (TextView)findViewById(R.id.score);
		subS = (TextView)findViewById(R.id.subScore);
		addS = (TextView)findViewById(R.id.addScore);
				
		reset = (Button)findViewById(R.id.editReset);
		reset.setOnClickListener(this);
		
		//check for a previous instance to resume from
		savedInfo saved=(savedInfo)getLastNonConfigurationInstance();
		
		// A retained savedInfo takes precedence over the team's stored values, so totals entered
		// before a rotation are kept.
		if(saved!=null)
		{
			mins=saved.min;
			adds=saved.max;
			index=saved.index;
			blitz=saved.blitz;
			minused=saved.minused;
			added=saved.added;
			teamName=saved.teamName;
			// The blitz label is not part of the retained state, so it is redrawn here, and
			// minused is forced true to match.
			if(blitz==true)
			{
				((TextView) findViewById(R.id.blitz)).setText("\n\nBlitz!");
				findViewById(R.id.blitz).setVisibility(View.VISIBLE);
				minused=true;
			}
		}
		else
			{
			// On a fresh start the team's stored totals and flags seed the editor.
			added=Team.teamsArray[index].added;
			minused=Team.teamsArray[index].minused;
			adds=Team.teamsArray[index].adds;
			mins=Team.teamsArray[index].mins;
			}
		update();
		
		m0 = (Button)findViewById(R.id.minus0);
		m0.setOnClickListener(this);
		m2 = (Button)findViewById(R.id.minus2);
		m2.setOnClickListener(this);
		m4 = (Button)findViewById(R.id.minus4);
		m4.setOnClickListener(this);
		m10 = (Button)findViewById(R.id.minus10);
		m10.setOnClickListener(this);
		
		a1 = (Button)findViewById(R.id.add1);
		a1.setOnClickListener(this);
		a5 = (Button)findViewById(R.id.add5);
		a5.setOnClickListener(this);
		a10 = (Button)findViewById(R.id.add10);
		a10.setOnClickListener(this);
		a20 = (Button)findViewById(R.id.add20);
		a20.setOnClickListener(this);
	}
	
	@Override
	 public Object onRetainNonConfigurationInstance() {  

		savedInfo si = new savedInfo(mins, adds, index, blitz, minused, added, teamName);
		return si; //return an Object that holds the current edit state
	} 
	
	public class savedInfo 
	{
		public int min;
		public int max;
		public int index;
		public Boolean blitz;
		public Boolean minused;
		public Boolean added;
		public String teamName;

		public savedInfo(int min, int max, int index, Boolean blitz, Boolean minused, Boolean added, String teamName) 
		{
			this.min = min;
			this.max = max;
			this.index = index;
			this.blitz = blitz;
			this.minused = minused;
			this.added = added;
			this.teamName = teamName;
		}
	}
	
	@Override
		public void onClick(View v)
		{
		if(v==a1||v==a5||v==a10||v==a20)
			add(v);
		if(v==m0||v==m2||v==m4||v==m10)
			minus(v);
		if(v==reset)
			{
			// The flags are cleared only when both totals are non-zero; for example, mins 4 with
			// adds 0 resets the totals but leaves minused true.
			if(mins!=0&&adds!=0)
			{
				added=false;
				minused=false;
			}
			mins=adds=0;
			update();
			}
		
		update();
		}
	
	public void update()
	{
		if(index!=-1)
		{
			// Shows the team's total as prevScore plus score, so 30 and 5 display 35, beside the
			// pending totals.
			currentScore.setText(String.valueOf(Team.teamsArray[index].prevScore+Team.teamsArray[index].score));
			subS.setText(String.valueOf(mins));
			addS.setText(String.valueOf(adds));
		}
		else
			finish();
	}
	
	
	public void minus(View v)
	{
		if(v==m0)
		{
			// The zero button adds nothing to mins; it records a blitz and shows its label
			// instead.
			mins+=0;
			blitz=true;
			((TextView) findViewById(R.id.blitz)).setText("\n\nBlitz!");
			findViewById(R.id.blitz).setVisibility(View.VISIBLE);
		}
		if(v==m2)
			mins+=2;
		if(v==m4)
			mins+=4;
		if(v==m10)
			mins+=10;
		// Set for every subtract button, the zero one included.
		minused=true;
	}
	
	public void add(View v)
	{
		if(v==a1)
			adds++;
		if(v==a5)
			adds+=5;
		if(v==a10)
			adds+=10;
		if(v==a20)
			adds+=20;
		added=true;
	}
	
	@Override
	public void finish()
	{
		// The caller reads these extras by the RELOAD_ keys and by teamName.
		Intent data = new Intent(this, EditTeam.class);
		data.putExtra(RELOAD_MAX, adds);
		data.putExtra(RELOAD_MIN, mins);
		data.putExtra(RELOAD_INDEX, index);
		data.putExtra(RELOAD_MINUSED, minused);
		data.putExtra(RELOAD_ADDED, added);
		data.putExtra(RELOAD_BLITZ, blitz);
		data.putExtra("teamName", teamName);
		setResult(RESULT_OK, data);
		super.finish();
	}
	
	@Override  
	public boolean onCreateOptionsMenu(Menu menu) {  
	    // addSubMenu gives the entry no id, so onOptionsItemSelected matches it by its title text.
	    menu.addSubMenu(UI_CHANGE_TEAM);  
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {   
	    if ((item.getTitle()).equals(UI_CHANGE_TEAM)) {  
	    	Intent changeName = new Intent(EditTeam.this, ChangeName.class);
			startActivityForResult(changeName, REQUESTCODE_CHANGENAME);   
	    }   
	    return super.onOptionsItemSelected(item);  
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	       // Only the request code is checked; ChangeName sends that same code as its result code.
	       if (requestCode == REQUESTCODE_CHANGENAME) 
	       {
	    	   if (data != null) 
	    	   {
	    		   String newName = data.getStringExtra(ChangeName.INTENT_DATA_KEY);
	    		   if(newName !=null)
	    		   {
	    			   dbHelper.open();
	    			   // The database row is found by the team's current name, so this must run
	    			   // before TeamName is replaced below.
	    			   dbHelper.updateName(Team.teamsArray[index].TeamName, newName, ScoreBoard.gameID);
	    			   dbHelper.close();
	    			   teamName=newName;
	    			   Team.teamsArray[index].TeamName=newName;
	    			   // The team's row view carries the name as its tag, which is updated to
	    			   // match.
	    			   Team.teamsArray[index].teamRow.setTag(newName);
	    		   }
	    	   }
	       }
	  super.onActivityResult(requestCode, resultCode, data);
	
	}
	

}
