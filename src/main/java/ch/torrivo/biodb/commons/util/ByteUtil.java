package ch.torrivo.biodb.commons.util;

import java.util.Formatter;

/**
 * Utilities class for handling bytes.
 */
public class ByteUtil {

	/**
	 * Converts byte array to hex representation.
	 * 
	 * @param array
	 *            Byte array to be converted.
	 * @return Hex string.
	 */
	public static String convertByteArrayToHex(final byte[] array) {
		Formatter formatter = new Formatter();
		for (final byte element : array)
			formatter.format("%02X", element);
		final String result = formatter.toString();
		formatter.close();

		return result;
	}

}
