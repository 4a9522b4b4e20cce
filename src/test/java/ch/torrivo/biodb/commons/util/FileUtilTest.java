/*
 * Tests FileUtil's readable, writable and read-write lookups against five scratch files in the
 * working directory. setUp creates each file and sets its permission bits before every test, and
 * tearDown deletes them afterward, so each test starts from fresh files. Success cases compare the
 * returned File with one built from the same relative name. Failure cases expect
 * InternalException.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.OperatingSystem;

import java.io.File;
import java.io.IOException;

import junit.framework.TestCase;

public class FileUtilTest extends TestCase
{
  private static final String READABLE_FILE_NAME = "readable";

  private static final String NON_READABLE_FILE_NAME = "nonreadable";

  private static final String WRITABLE_FILE_NAME = "writable";

  private static final String NON_WRITABLE_FILE_NAME = "nonwritable";

  private static final String READ_WRITE_FILE_NAME = "readwrite";

  private File readableFile;

  private File nonReadableFile;

  private File writableFile;

  private File nonWritableFile;

  private File readWriteFile;

  @Override
  public void setUp()
  {
    // Create a file suited for reading
    this.readableFile = new File(READABLE_FILE_NAME);
    // createNewFile errors are only printed, so a failed creation shows up later as a failed
    // assertion. A leftover file from an earlier run is reused, and its permission is set again
    // below.
    try
    {
      this.readableFile.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    this.readableFile.setReadable(true);

    // Create a file not suited for reading
    this.nonReadableFile = new File(NON_READABLE_FILE_NAME);
    try
    {
      this.nonReadableFile.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    this.nonReadableFile.setReadable(false);

    // Create a file suited for writing
    this.writableFile = new File(WRITABLE_FILE_NAME);
    try
    {
      this.writableFile.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    this.writableFile.setWritable(true);

    // Create a file not suited for writing
    this.nonWritableFile = new File(NON_WRITABLE_FILE_NAME);
    try
    {
      this.nonWritableFile.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    this.nonWritableFile.setWritable(false);

    // Create file suited for reading and writing
    this.readWriteFile = new File(READ_WRITE_FILE_NAME);
    try
    {
      this.readWriteFile.createNewFile();
    } catch (IOException e)
    {
      e.printStackTrace();
    }
    this.readWriteFile.setReadable(true);
    this.readWriteFile.setWritable(true);
  }

  @Override
  public void tearDown()
  {
    // Every file is deleted so that none carries its permissions into a later run through
    // createNewFile reusing it.
    this.readableFile.delete();
    this.readableFile = null;
    this.nonReadableFile.delete();
    this.nonReadableFile = null;
    this.writableFile.delete();
    this.writableFile = null;
    this.nonWritableFile.delete();
    this.nonWritableFile = null;
    this.readWriteFile.delete();
    this.readWriteFile = null;
  }

  public void testGetReadableFileForFileWithReadTrue() throws InternalException
  {
    // File equality compares path names, so this passes only if FileUtil returns a File for the
    // same relative name "readable".
    assertEquals(this.readableFile, FileUtil.getReadableFile(READABLE_FILE_NAME));
  }

  public void testGetReadableFileForFileWithReadFalse()
  {
    // Skipped on Windows, where Java cannot clear a file's read permission, and for root, who can
    // read regardless of permission bits.
    if (OSUtil.getCurrentOS() != OperatingSystem.WINDOWS && !"root".equals(System.getProperty("user.name")))
    {
      try
      {
        FileUtil.getReadableFile(NON_READABLE_FILE_NAME);
        fail("Exception not thrown for nonreadable file.");
      } catch (InternalException e)
      {
        // success
      }
    }
  }

  public void testGetWritableFileForFileWithWriteTrue() throws InternalException
  {
    assertEquals(this.writableFile, FileUtil.getWritableFile(WRITABLE_FILE_NAME));
  }

  public void testGetWritableFileForFileWithWriteFalse()
  {
    // Only root is skipped here, since a file can be marked read-only on Windows as well.
    if (!"root".equals(System.getProperty("user.name")))
    {
      try
      {
        FileUtil.getWritableFile(NON_WRITABLE_FILE_NAME);
        fail("Exception not thrown for nonwritable file.");
      } catch (InternalException e)
      {
        // success
      }
    }
  }

  public void testGetReadWriteFileForFileWithReadWriteTrue() throws InternalException
  {
    assertEquals(this.readWriteFile, FileUtil.getReadWriteFile(READ_WRITE_FILE_NAME));
  }

}
