/*
 * One decoded record: the text before '#' and the integer after it.
 */
package unnamed;

public class RecordEntry {

	public String name;
	public int score;

	public RecordEntry() {

	}
}
