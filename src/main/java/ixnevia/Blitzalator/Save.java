/*
 * Pairs a save's database id with its name; Main attaches it as a view tag.
 */
package ixnevia.Blitzalator;

public class Save {

	public String saveName;
	public int saveId;
	
	public Save(int id, String name)
	{
		saveName = name;	
		saveId = id;
	}
	
}
