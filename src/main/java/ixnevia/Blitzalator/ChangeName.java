package ixnevia.Blitzalator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Asks for a new team name and returns it under INTENT_DATA_KEY with result code
 * EditTeam.REQUESTCODE_CHANGENAME. EditTeam checks only the request code.
 */
public class ChangeName extends Activity implements View.OnClickListener{

	public static final String INTENT_DATA_KEY = "Name";

	EditText editName;
	Button done;
	
	LinearLayout CNLayout;
	AdView CNad;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.cn);
		
		//ads
		CNLayout=(LinearLayout)this.findViewById(R.id.CNLL1);
		CNad=new AdView(this,AdSize.BANNER,Main.AD_PUBLISHER_ID);
		CNad.loadAd(new AdRequest());
		CNLayout.addView(CNad);
		
		//done button
		editName=(EditText)findViewById(R.id.CNInput);
		done=(Button)findViewById(R.id.CNButton);
		done.setOnClickListener(this);
	    
		super.onCreate(savedInstanceState);
	}
	
	public void onClick(View v)
	{	
		if(v==done)
        {
        	// Empty input is ignored and the screen stays open until a name is entered.
        	if(editName.getText().toString().length()>=1 && editName.getText().toString() != null)
        		{
	        	Intent data = new Intent();
	            data.putExtra(INTENT_DATA_KEY, editName.getText().toString()); 
	            setResult(EditTeam.REQUESTCODE_CHANGENAME, data);
	            finish();
        		}
        }
	}
	
	
}
