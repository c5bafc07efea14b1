/*
 * Keeps name#value text records in the record store "pk", which is created on first use. On an
 * empty store, the constructor seeds record 1 with sound#0 and records 2 to 10 with Player#0.
 * readRecord splits a record at its first '#' and parses the rest as an int.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class SaveStore {

	private RecordStore recordStore;
	private String storeName = "pk";
	public int soundRecordId = 1;
	public int playerRecordId = 2;
	/**
	 * This is the same ID as playerRecordId, so the best score is the first player record.
	 */
	public int bestScoreRecordId = 2;
	public int maxPlayers = 10;

	public SaveStore() {
		try {
			recordStore = RecordStore.openRecordStore(this.storeName, true);

			// A new store's next ID is 1, so seeding happens only once. With maxPlayers 10, the
			// loop starts at 2 and adds nine Player records.
			if (recordStore.getNextRecordID() < 2) {

				appendRecord("sound", "0");

				for (int i = recordStore.getNextRecordID(); i <= maxPlayers; i++) {
					appendRecord("Player","0");
				}
				
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void appendRecord(String name, String value) {
		String data = name + "#" + value;
		byte[] bArray = data.getBytes();
		try {
			recordStore.addRecord(bArray, 0, bArray.length);
		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}

	/**
	 * setRecord replaces an existing record, so recordId must already exist.
	 */
	public void writeRecord(String name, String value, int recordId) {
		String data = name + "#" + value;
		byte[] bArray = data.getBytes();
		try {
			recordStore.setRecord(recordId, bArray, 0, bArray.length);
		} catch (Exception ee) {
			ee.printStackTrace();
		}

	}
	
	

	/**
	 * On any failure, such as a missing ID or a non-numeric value, the exception is printed and
	 * the entry keeps name null and score 0.
	 */
	public RecordEntry readRecord(int recordId) {
		RecordEntry re = new RecordEntry();
		try {
			byte[] bArray = recordStore.getRecord(recordId);
			String record = new String(bArray);
			re.name = record.substring(0, record.indexOf("#"));
			re.score = Integer.parseInt(record.substring(record.indexOf("#") + 1));
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return re;
	}

}
