/*
 * Shows the static help layout and handles no input.
 */
package ixnevia.Blitzalator;

import android.app.Activity;
import android.os.Bundle;

public class Help extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help_layout);
	super.onCreate(savedInstanceState);}
}
