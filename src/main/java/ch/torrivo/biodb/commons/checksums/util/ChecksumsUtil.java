package ch.torrivo.biodb.commons.checksums.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.ByteUtil;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Utilities for calculating and reading checksums.
 *
 */
public class ChecksumsUtil {

	/**
	 * Calculates the SHA-256 checksum of a file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return Checksum as upper case hex string.
	 * @throws InternalException
	 *             If the file can not be read.
	 */
	public static String calculateCheckSumForFile(String filePath) throws InternalException {

		// The stream is closed by try-with-resources, also when reading or hashing fails.
		try (InputStream inputStream = new FileInputStream(filePath)) {

			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// The file is read in 8 KiB chunks, so memory use does not grow with file size.
			byte[] buffer = new byte[8192];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				// Only the bytes actually read are hashed, since the last chunk is usually partly
				// filled.
				digest.update(buffer, 0, read);
			}

			// SHA-256 gives 32 bytes, which become 64 hex characters.
			return ByteUtil.convertByteArrayToHex(digest.digest());
		} catch (IOException | NoSuchAlgorithmException e) {
			throw new InternalException("Can not calculate checksum for file " + filePath, e);
		}
	}

	/**
	 * Loads checksums from a checksum file, which holds file names and
	 * checksums on alternate lines.
	 * 
	 * @param checksumsFilePath
	 *            Path to checksum file.
	 * @return Map of file names and their checksums.
	 * @throws InternalException
	 *             If the file can not be read.
	 */
	public static Map<String, String> loadChecksumsFromFile(String checksumsFilePath) throws InternalException {

		// Reads the same line format that StringUtil.convertsMapIntoLines writes, as the checksum
		// tests round-trip it.
		return StringUtil.convertLinesIntoMap(FileUtil.readFileContent(checksumsFilePath));
	}
}
