/*
 * Start screen: the new-game entry opens ScoreBoard with no extras, and the load entry lists
 * stored saves read through BADBAdapter. load() rebuilds the in-memory row list from the database
 * but does not show it; only a click on the load entry puts the rows into linearLayout3, and
 * onResume clears that container. Each row holds a save name and an X that share one Save tag, so
 * onClick tells opening apart from deleting by the clicked view's position in its row.
 */
package ixnevia.Blitzalator;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Iterator;
import java.util.LinkedList;

public class Main extends Activity implements View.OnClickListener {

	private TextView pack1,load;
	private TextView help,exit;
	private AdView ad;
	private LinearLayout linearLayoutOuter;
	private LinearLayout linearLayout3;
	/**
	 * Rows built by load(), newest save first, waiting to be shown.
	 */
	private LinkedList<LinearLayout> loads;
	
	
	public static final String AD_PUBLISHER_ID = "YOUR_AD_PUBLISHER_ID";
	
	BADBAdapter loadAdapter;
	public static final String saveid_extraInfo="saveid";
	public static final String saveName_extraInfo="savename";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        linearLayoutOuter=(LinearLayout)findViewById(R.id.linearLayoutOuter);
        ad = new AdView(this, AdSize.BANNER, AD_PUBLISHER_ID );
        linearLayoutOuter.addView(ad);
        ad.loadAd(new AdRequest());
        
        loadAdapter = new BADBAdapter(this);
        loads = new LinkedList<LinearLayout>();
        
    	pack1=(TextView)findViewById(R.id.packCard1);
        pack1.setOnClickListener(this);
        load=(TextView)findViewById(R.id.loadTV);
        load.setOnClickListener(this);
        help=(TextView)findViewById(R.id.helpTV);
        help.setOnClickListener(this);
        exit=(TextView)findViewById(R.id.exitTV);
        exit.setOnClickListener(this);
        
        linearLayout3=(LinearLayout)findViewById(R.id.linearLayout3);
        load();

    }
    
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	// Clears the rows shown before leaving, so after returning the list stays hidden until
    	// Load is clicked again.
    	linearLayout3.removeAllViews();
    	load();
    }
    
    public void onClick(View v) 
    {
    	if(v==exit)
    		finish();
    	if(v==pack1)
    	{
    		Intent onePackInt = new Intent(this, ScoreBoard.class);
	        startActivity(onePackInt);
    	}
    	if(v==load)
    	{
    		/*
    		 * On Load the list of saves is loaded
    		 */
    		linearLayout3.removeAllViews();
    		load();
    		Iterator<LinearLayout> it = loads.iterator();
    		while(it.hasNext())
    		{
    			linearLayout3.addView(it.next());
    		}
    	}
    	if(v==help)
        {
        	Intent openHelp = new Intent(this, Help.class);
        	startActivity(openHelp);  	
        }
    	// A save's name and its X share the same Save tag. The name is its row's first view; the X
    	// after it selects delete instead of open.
    	if(v.getTag()!=null && v.getTag().getClass()==Save.class)
    	{
    		Save saveToLoad = (Save)v.getTag();
    		if(((LinearLayout)v.getParent()).indexOfChild(v)==0)
    		{
    			// Opening passes the save's id and name so ScoreBoard can resume that save.
    			Intent openLoad = new Intent(this, ScoreBoard.class);
    			//package info
        	
    			openLoad.putExtra(saveid_extraInfo, saveToLoad.saveId);
    			openLoad.putExtra(saveName_extraInfo, saveToLoad.saveName);
    			startActivity(openLoad);
    		}
    		else
    		{
    			loadAdapter.open();
    	        loadAdapter.deleteSave(saveToLoad.saveId);
    	        // When the last save is gone, the autoincrement counter is reset so the next save
    	        // gets id 1.
    	        if(loadAdapter.numOfSaves()==0)
    	        	loadAdapter.resetSeq();
    	        loadAdapter.close();
    	        load();
    			// Clicking load again rebuilds and redisplays the list without the deleted row;
    			// that call repeats the load() just above.
    			onClick(load);
    		}
    	}
    }
    
    public void load()
    {
    	// Cleared first so repeated calls do not add duplicate rows.
    	loads.clear();
		loadAdapter.open();
		Cursor saves = loadAdapter.getSaves();
		while(saves.moveToNext())
		{
			LinearLayout saveEntryContainer = new LinearLayout(this);
			// The container has no tag, so a click on it matches none of the branches in onClick.
			saveEntryContainer.setOnClickListener(this);
			int id = saves.getInt(0);
			String saveName = saves.getString(1);
			Save save1 = new Save(id, saveName);
			TextView saveEntry = new TextView(this);
        	saveEntry.setText(saveName);
        	saveEntry.setOnClickListener(this);
        	saveEntry.setTag(save1);
        	
		
        	saveEntry.setTextSize(22);
    		saveEntry.setPadding(0, 0, 25, 0);
        	
        	TextView delete = new TextView(this);
    		delete.setText("X");
    		delete.setOnClickListener(this);
    		delete.setTextSize(22);
    		delete.setTag(save1);
    		
        	saveEntryContainer.addView(saveEntry);
        	saveEntryContainer.addView(delete);
        	// getSaves returns ids ascending and addFirst reverses them, so saves 1, 2, 3 are
        	// listed as 3, 2, 1.
        	loads.addFirst(saveEntryContainer);

		}
		saves.close();
		loadAdapter.close();
    }
    protected void onDestroy()
    {
    	// Releases the banner ad together with the activity.
    	ad.destroy();
    	super.onDestroy();
    }
}
