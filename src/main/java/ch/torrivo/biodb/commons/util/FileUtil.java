package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.TrueFileFilter;

/**
 * Utilities to handle files.
 */
public class FileUtil {

	/**
	 * Returns File object for given path string. Checks if file exists, is
	 * valid and can be read.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return File object for given path.
	 * @throws InternalException
	 *             If path is invalid.
	 */
	public static File getReadableFile(final String filePath) throws InternalException {
		// Creating the File does not touch the disk. The checks run as exists, is a regular file,
		// then readable, so the exception names the first condition that fails.
		File file = new File(filePath);
		validateIfIsFile(filePath, file);
		validateIfCanRead(filePath, file);
		return file;
	}

	/**
	 * Returns File object for given path string. Checks if file exists, is
	 * valid and can be write to.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return File object for given path.
	 * @throws InternalException
	 *             If path is invalid.
	 */
	public static File getWritableFile(final String filePath) throws InternalException {
		File file = new File(filePath);
		validateIfIsFile(filePath, file);
		validateIfCanWrite(filePath, file);
		return file;
	}

	/**
	 * Returns File object for given path string. Checks if file exists, is
	 * valid, can be read and written to.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return File object for given path.
	 * @throws InternalException
	 *             If path is invalid.
	 */
	public static File getReadWriteFile(final String filePath) throws InternalException {
		File file = new File(filePath);
		validateIfIsFile(filePath, file);
		validateIfCanRead(filePath, file);
		validateIfCanWrite(filePath, file);
		return file;
	}

	/**
	 * Validates if file path is file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @param file
	 *            File object.
	 * @throws InternalException
	 */
	private static void validateIfIsFile(final String filePath, final File file) throws InternalException {
		// Existence is checked first so a missing path reports "can not be found" rather than "is
		// not a file".
		validateIfExist(filePath, file);
		// Builds a fresh File from filePath instead of using the passed object. This gives the
		// same result because both come from the same string.
		if (!checkIfIsFile(filePath))
			throw new InternalException("File " + filePath + " is not a file.");
	}

	/**
	 * Validates if file exists.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @param file
	 *            File object.
	 * @throws InternalException
	 */
	private static void validateIfExist(final String filePath, final File file) throws InternalException {
		if (!checkIfExists(file))
			throw new InternalException("File " + filePath + " can not be found.");
	}

	/**
	 * Validates if file can be read.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @param file
	 *            File object.
	 * @throws InternalException
	 */
	private static void validateIfCanRead(final String filePath, final File file) throws InternalException {
		if (!checkIfCanRead(file))
			throw new InternalException("File " + filePath + " is not readable.");
	}

	/**
	 * Validates if file can be written to.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @param file
	 *            File object.
	 * @throws InternalException
	 */
	private static void validateIfCanWrite(final String filePath, final File file) throws InternalException {
		if (!checkIfCanWrite(file))
			throw new InternalException("File " + filePath + " is not writable.");
	}

	/**
	 * Checks if it is possible to read the file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return True if readable. False otherwise.
	 */
	public static boolean checkIfCanRead(final String filePath) {
		File file = new File(filePath);
		return checkIfCanRead(file);
	}

	/**
	 * Checks if it is possible to read the file.
	 * 
	 * @param file
	 *            File object.
	 * @return True if readable. False otherwise.
	 */
	public static boolean checkIfCanRead(final File file) {
		// False for a missing path as well as for a path without read permission for this process.
		if (file.canRead())
			return true;
		else
			return false;
	}

	/**
	 * Checks if it is possible to write to file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return True if writable. False otherwise.
	 */
	public static boolean checkIfCanWrite(final String filePath) {
		File file = new File(filePath);
		return checkIfCanWrite(file);
	}

	/**
	 * Checks if it is possible to write to file.
	 * 
	 * @param file
	 *            File object.
	 * @return True if writable. False otherwise.
	 */
	public static boolean checkIfCanWrite(final File file) {
		// False for a missing path as well as for a path this process cannot write.
		if (file.canWrite())
			return true;
		else
			return false;
	}

	/**
	 * Checks if file exists.
	 * 
	 * @param path
	 *            Path to file.
	 * @return True if exists. False otherwise.
	 */
	public static boolean checkIfExists(final String path) {
		File file = new File(path);
		return checkIfExists(file);
	}

	/**
	 * Checks if file exists.
	 * 
	 * @param file
	 *            File object.
	 * @return True if exists. False otherwise.
	 */
	public static boolean checkIfExists(final File file) {
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if it file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return True if is file. False otherwise.
	 */
	public static boolean checkIfIsFile(final String filePath) {
		File file = new File(filePath);
		return checkIfIsFile(file);
	}

	/**
	 * Checks if it file.
	 * 
	 * @param file
	 *            File object.
	 * @return True if is file. False otherwise.
	 */
	public static boolean checkIfIsFile(final File file) {
		// False for directories and missing paths, so a directory never passes validateIfIsFile.
		if (file.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks if it is directory.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return True if is directory. False otherwise.
	 */
	public static boolean checkIfIsDirectory(final String filePath) {
		File file = new File(filePath);
		return checkIfIsDirectory(file);
	}

	/**
	 * Checks if is it directory.
	 * 
	 * @param file
	 *            File object.
	 * @return True if is directory. False otherwise.
	 */
	public static boolean checkIfIsDirectory(final File file) {
		if (file.isDirectory()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates new file at given location.
	 * 
	 * @param filePath
	 *            Path to new file.
	 * @return True if created. False if not.
	 */
	public static boolean createFile(final String filePath) throws InternalException {
		File file = new File(filePath);
		try {
			// Returns false, without throwing, when the file already exists. A missing parent
			// directory surfaces as an IOException, wrapped here.
			return file.createNewFile();
		} catch (IOException e) {
			throw new InternalException("Can not create file " + filePath + " " + e.getMessage());
		}
	}

	/**
	 * Creates directory including parents specified by path.
	 * 
	 * @param directoryPath
	 *            Path to directory.
	 * @return True if creation was successful. False otherwise.
	 */
	public static boolean createDirectory(final String directoryPath) {
		File directory = new File(directoryPath);
		// Returns false if the directory already exists. On failure, some parent directories may
		// already have been created and are left in place.
		return directory.mkdirs();
	}

	/**
	 * Creates new directory specified by path if it does not exist.
	 * 
	 * @param directoryPath
	 *            Path to directory.
	 * @throws InternalException
	 *             If directory can not be created.
	 */
	public static void createDirectoryIfNotExisting(final String directoryPath) throws InternalException {
		// An existing directory must return early, because mkdirs would return false for it and
		// trigger the exception. A path that exists as a regular file falls through, fails mkdirs
		// and throws.
		if (checkIfExists(directoryPath) && checkIfIsDirectory(directoryPath))
			return;

		if (!createDirectory(directoryPath)) {
			throw new InternalException("No directory " + directoryPath + " and can not be created");
		}
	}

	/**
	 * Deletes file specified by path.
	 * 
	 * @param path
	 *            File path.
	 * @return True if deleted. False otherwise.
	 */
	public static boolean deleteFile(final String path) {
		File file = new File(path);
		// Returns false, without throwing, for a missing path or a non-empty directory.
		return file.delete();
	}

	/**
	 * Deletes directory specified by path.
	 * 
	 * @param directoryPath
	 *            Path to directory.
	 * @throws InternalException
	 *             Throw when can not delete directory.
	 */
	public static void deleteDirectory(final String directoryPath) throws InternalException {
		File directory = new File(directoryPath);
		try {
			// Deletes recursively. A directory that does not exist is returned from without error.
			FileUtils.deleteDirectory(directory);
		} catch (IOException e) {
			throw new InternalException(e);
		}
	}

	/**
	 * Moves directory to new location.
	 * 
	 * @param sourcePath
	 *            Source path.
	 * @param targetPath
	 *            Target path.
	 * @throws InternalException
	 *             Throws if source directory is not a directory, if target
	 *             directory is not a directory or if I/O errors occur.
	 */
	public static void moveDirectory(final String sourcePath, final String targetPath) throws InternalException {
		File source = new File(sourcePath);
		File target = new File(targetPath);
		try {
			// Fails with an IOException if the target already exists.
			FileUtils.moveDirectory(source, target);
		} catch (IOException e) {
			throw new InternalException(e);
		}
	}

	/**
	 * Copies directory to new location.
	 * 
	 * @param sourcePath
	 *            Source path.
	 * @param targetPath
	 *            Target path.
	 * @throws InternalException
	 *             Throws if source directory is not a directory, if target
	 *             directory is not a directory or if I/O errors occur.
	 */
	public static void copyDirectory(final String sourcePath, final String targetPath) throws InternalException {
		File source = new File(sourcePath);
		File target = new File(targetPath);
		try {
			// Merges into the target, creating it if needed and overwriting files with the same
			// name.
			FileUtils.copyDirectory(source, target);
		} catch (IOException e) {
			throw new InternalException(e);
		}
	}

	/**
	 * Copies file to new location.
	 * 
	 * @param sourcePath
	 *            Source path.
	 * @param targetPath
	 *            Target path.
	 * @throws InternalException
	 *             Throws if source file is not a file, if target file is not a
	 *             file or if I/O errors occur.
	 */
	public static void copyFile(final String sourcePath, final String targetPath) throws InternalException {
		File source = new File(sourcePath);
		File target = new File(targetPath);
		try {
			// Creates missing parent directories of the target and overwrites an existing target
			// file.
			FileUtils.copyFile(source, target);
		} catch (IOException e) {
			throw new InternalException(e);
		}
	}

	/**
	 * Lists content of directory.
	 * 
	 * @param directoryPath
	 *            Path to directory.
	 * @param namePattern
	 *            Name pattern to match.
	 * @return List of names, or null if not a directory.
	 */
	public static List<String> listContentOfDirectory(final String directoryPath, final String namePattern) {
		// Returns null, not an empty list, when the path is not a directory or cannot be listed,
		// so callers must check for null.
		List<String> contentOfDirectory = null;
		String[] directoryContent = null;
		File directory = new File(directoryPath);

		if (directory.isDirectory()) {
			if (namePattern != null) {
				// namePattern is a regular expression matched against the whole name, e.g.
				// ".*\\.txt", not the glob "*.txt".
				directoryContent = directory.list(prepareFilenameFilter(namePattern));
			} else {
				directoryContent = directory.list();
			}
			if (directoryContent != null) {
				// Arrays.asList gives a fixed-size list, so add or remove on the result throws
				// UnsupportedOperationException.
				contentOfDirectory = Arrays.asList(directoryContent);
			}
		}

		return contentOfDirectory;
	}

	/**
	 * Prepares FilenameFilter to filter directory content.
	 * 
	 * @param namePattern
	 *            Name pattern.
	 * @return FilenameFilter.
	 */
	private static FilenameFilter prepareFilenameFilter(final String namePattern) {
		FilenameFilter filenameFilter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.matches(namePattern)) {
					return true;
				}
				return false;
			}
		};
		return filenameFilter;
	}

	/**
	 * Lists content of directory with sub directories.
	 * 
	 * @param directoryPath
	 * @return Returns list of relative name with regards to path of given
	 *         directory path.
	 */
	public static List<String> listContentOfDirectoryWithSubdirectories(final String directoryPath) {
		List<String> contentNames = new ArrayList<String>();
		// Recurses into all subdirectories and includes the starting directory itself, which maps
		// to "" in the result.
		Collection<File> content = FileUtils.listFilesAndDirs(new File(directoryPath), TrueFileFilter.INSTANCE,
				TrueFileFilter.INSTANCE);
		if (content != null) {
			for (File item : content) {
				// The prefix is cut by length, so directoryPath must match how File renders paths,
				// with no trailing or doubled separators. Otherwise every name is shifted. Results
				// keep the leading separator, e.g. "/folder2/file2.txt".
				contentNames.add(getRelativePath(directoryPath, item.getPath()));
			}
		}
		return contentNames;
	}

	/**
	 * Lists files in directory with sub directories.
	 * 
	 * @param directoryPath
	 * @return Returns list of relative name with regards to path of given
	 *         directory path.
	 */
	public static List<String> listFilesInDirectoryWithSubdirectories(final String directoryPath) {
		List<String> contentNames = new ArrayList<String>();
		// Recurses into all subdirectories but returns only files, never directories.
		Collection<File> content = FileUtils.listFiles(new File(directoryPath), TrueFileFilter.INSTANCE,
				TrueFileFilter.INSTANCE);
		if (content != null) {
			for (File item : content) {
				contentNames.add(getRelativePath(directoryPath, item.getPath()));
			}
		}
		return contentNames;
	}

	/**
	 * Reads file content as lines.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return List of lines.
	 * @throws InternalException
	 *             Throws when can not read file or FileReader/BufferedReader
	 *             used.
	 */
	public static List<String> readFileContentAsLines(final String filePath) throws InternalException {
		File file = new File(filePath);
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		List<String> content = new ArrayList<String>();

		try {
			// FileReader decodes with the platform default charset.
			fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);

			String line = "";

			// readLine strips "\n", "\r" and "\r\n". The whole file is held in memory.
			while ((line = bufferedReader.readLine()) != null) {
				content.add(line);
			}
		} catch (IOException e) {
			throw new InternalException(e);
		} finally {
			// Both closes swallow any Throwable, so a close failure never replaces an exception
			// thrown while reading.
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (Throwable ignore) {
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Throwable ignore) {
				}
			}
		}
		return content;
	}

	/**
	 * Reads file content as string.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @return Content of file as string.
	 * @throws InternalException
	 *             Throws when can not read file or FileReader/BufferedReader
	 *             used.
	 */
	public static String readFileContent(final String filePath) throws InternalException {
		File file = new File(filePath);
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		StringBuffer content = new StringBuffer();

		try {
			fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);

			String line = "";

			while ((line = bufferedReader.readLine()) != null) {
				// Every line gets "\n", so the result always ends with a newline even if the file
				// did not, and "\r\n" files come back with "\n". An empty file gives "".
				content.append(line + "\n");
			}
		} catch (IOException e) {
			throw new InternalException(e);
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (Throwable ignore) {
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Throwable ignore) {
				}
			}
		}
		return content.toString();
	}

	/**
	 * Writes provided string to file.
	 * 
	 * @param filePath
	 *            Path to file.
	 * @param text
	 *            Text to write to file.
	 * @throws InternalException
	 */
	public static void writeToFile(final String filePath, final String text) throws InternalException {
		File file = new File(filePath);
		FileWriter fileWriter = null;
		try {
			// Truncates an existing file or creates a new one, using the platform default charset.
			// The parent directory must already exist.
			fileWriter = new FileWriter(file);
			fileWriter.write(text);
			fileWriter.close();
		} catch (Exception e) {
			throw new InternalException(e);
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception ignore) {
				}
			}
		}

	}

	/**
	 * Retrieves relative name with regards to provided directory path.
	 * 
	 * Example: directory path = /directory/folder1, path =
	 * /directory/folder1/folder2/file2.txt
	 * 
	 * Relative path = /folder2/file2.txt
	 * 
	 * @param directoryPath
	 *            Directory path to which relative path should be retrieved.
	 * @param path
	 *            Path for which relative path should be created.
	 * @return Relative path.
	 */
	private static String getRelativePath(final String directoryPath, final String path) {
		String relativePath = "";
		// Assumes path starts with directoryPath without checking it. An equal or shorter path
		// yields "".
		if (!path.equals(directoryPath) && path.length() > directoryPath.length()) {
			relativePath = path.substring(directoryPath.length());
		}
		return relativePath;
	}

	/**
	 * Returns file name retrieved file path. Returned name is without path.
	 * 
	 * @param path
	 *            Path from which file name should be retrieved.
	 * @return File name without path.
	 */
	public static String getFileNameFromPath(final String path) {
		String fileName = path;
		// Only File.separator splits, so on Windows a "/" is not treated as a separator.
		// "/a/b/c.txt" gives "c.txt", and a trailing separator gives "".
		if (path.contains(File.separator)) {
			fileName = path.substring(path.lastIndexOf(File.separator) + 1);
		}

		return fileName;
	}

	/**
	 * Returns parent path retrieved from path provided.
	 * 
	 * @param path
	 *            Path for which parent should be retrieved.
	 * @return Parent.
	 */
	public static String getParentFromPath(final String path) {
		String fileName = path;
		if (path.contains(File.separator)) {
			// "/a/b/c.txt" gives "/a/b". A path with no separator comes back unchanged, not empty.
			fileName = path.substring(0, path.lastIndexOf(File.separator));
		}

		return fileName;
	}

	/**
	 * Removes file extension ".*" delimited with "." from file name.
	 * 
	 * @param fileName
	 *            File name.
	 * @return File name without extension.
	 */
	public static String getFileNameWithoutExtension(final String fileName) {
		String fileNameWithoutExtension = fileName;
		if (fileName != null) {
			if (fileName.contains(".")) {
				// Cuts at the last dot in the whole string: "archive.tar.gz" gives "archive.tar".
				// A leading-dot name like ".bashrc" gives "". Pass bare names, since a dot in a
				// directory part would also match. Null is returned as null.
				fileNameWithoutExtension = fileName.substring(0, fileName.lastIndexOf("."));
			}
		}
		return fileNameWithoutExtension;
	}

}
