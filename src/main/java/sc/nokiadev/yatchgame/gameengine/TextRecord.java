/*
 * Wraps a player name string and converts it to and from bytes with the platform default encoding,
 * so it can be stored as a record.
 */
package sc.nokiadev.yatchgame.gameengine;

import sc.nokiadev.ui.BytesProvider;

public class TextRecord implements BytesProvider {
	private String text = "";
	
	public TextRecord(String text) {
		this.text = text;
	}
	
	public String getText() {
		return text;
	}

	public byte[] getBytes() {
		return text.getBytes();
	}

	public static Object fromBytes(byte[] data) {
		return new TextRecord(new String(data));
	}

}
