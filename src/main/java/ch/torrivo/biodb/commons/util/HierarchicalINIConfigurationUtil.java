package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.FileModeType;

import java.io.File;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalINIConfiguration;

/**
 * 
 * This class is used to manage the interaction with the HierarchicalINIConfiguration used in
 * this application.
 *
 */
public class HierarchicalINIConfigurationUtil 
{
  /**
   * Get the handler to read/write file for future use 
   * @param fileName name of the file to be used for reading/writing
   * @param accessType information about type of access needed for the file
   * @return
   * @throws InternalException 
   * @throws ConfigurationException 
   */
  public static HierarchicalINIConfiguration getHandler(final String fileName, final FileModeType accessType) throws InternalException, ConfigurationException 
  {
    // Stays null unless accessType is one of the three modes below.
    File configurationFile = null;
    // Each mode asks FileUtil for a file checked for that kind of access before the configuration
    // is built on it.
    if (accessType==FileModeType.READ)
    {
      configurationFile = FileUtil.getReadableFile(fileName);
    }
    else if (accessType==FileModeType.WRITE)
    {
      configurationFile = FileUtil.getWritableFile(fileName);
    }
    else if (accessType==FileModeType.READ_WRITE)
    {
      configurationFile = FileUtil.getReadWriteFile(fileName);
    }
    
    // The returned configuration is bound to this file for later load and save calls.
    return new HierarchicalINIConfiguration(configurationFile);
  }
}
