/*
 * Keeps up to fifteen high-score entries in a sorted vector and stores them as one record in their
 * own record store. Each entry's text is followed by the character 1, so the record is the entries
 * joined by that separator; loading splits on it and rebuilds each entry. saveEntries deletes the
 * store first, so the single record always has id 1, the id loadEntries reads.
 */
package sc.nokiadev.yatchgame.gameengine;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

import sc.nokiadev.ui.BufferAccessor;
import sc.nokiadev.ui.util.SortedVector;
import sc.nokiadev.ui.util.TokenVector;

public class HighScoreTable {
	private static final String highScoreFileName = "HScored.dat";
	
	private static final int maxEntries = 15;

	private SortedVector entries = new SortedVector();

	public void addEntry(HighScoreEntry entry) {
		// When the table is full, the element at index 0 is dropped before the insert, so the size
		// never passes maxEntries.
		if (entries.size() >= maxEntries) {
			entries.removeElementAt(0);
		}

		entries.insertSorted(entry);
	}

	/**
	 * Errors from deleting the old store are ignored; errors from creating or writing the new one
	 * propagate, and the store is closed in either case.
	 */
	public void saveEntries()
		throws RecordStoreException, RecordStoreNotFoundException,
		RecordStoreFullException
	{
		try {
			deleteStore();
		}
		catch (Exception e) {
			// we ignore it: if the record store didn't exists we would' 
			// have obtained an error that we don't care about.
		}

		StringBuffer workBuf = new StringBuffer();

		Enumeration en = entries.elements();
		while (en.hasMoreElements()) {
			workBuf.append(((BufferAccessor) en.nextElement()).getText()
				.toString());
			workBuf.append((char) 1);
		}

		RecordStore rs = RecordStore.openRecordStore(highScoreFileName, true);

		byte[] bytes = workBuf.toString().getBytes();
		try {
			rs.addRecord(bytes, 0, bytes.length);
		}
		finally {
			rs.closeRecordStore();
		}
	}

	public void loadEntries()
		throws RecordStoreException, RecordStoreNotFoundException,
		RecordStoreFullException
	{
		// The old list is dropped before the store is opened, so a missing store leaves the table
		// empty while the exception propagates.
		entries = new SortedVector();

		RecordStore rs = RecordStore.openRecordStore(highScoreFileName, false);

		byte[] bytes;
		try {
			bytes = rs.getRecord(1);
		}
		finally {
			rs.closeRecordStore();
		}

		TokenVector tokens = new TokenVector(bytes, (char) 1);

		for (int i = 0; i < tokens.size(); i++) {
			entries.insertSorted(new HighScoreEntry(tokens.getToken(i)));
		}
	}

	public void deleteStore()
		throws RecordStoreException, RecordStoreNotFoundException,
		RecordStoreFullException
	{
		RecordStore.deleteRecordStore(highScoreFileName);
	}

	public Vector getEntries() {
		return entries;
	}

	public boolean qualifiesForEntry(int newScore) {
		boolean result = true;

		if (entries.size() > 0) {
			// An empty or not yet full table accepts any score; a full one accepts only a score
			// above that of element 0, the entry addEntry would drop.
			result = entries.size() < maxEntries |
						((HighScoreEntry) entries.elementAt(0)).score < newScore;
		}

		return result;
	}
}
