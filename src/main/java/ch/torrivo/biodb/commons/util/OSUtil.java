/*
 * Maps the JVM's os.name system property to an OperatingSystem value by lower-cased substring
 * match, returning null when no known name matches.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.model.OperatingSystem;

/**
 * Prepared for code changes between different OSes.
 * 
 */
public class OSUtil
{

  public static OperatingSystem getCurrentOS()
  {
    OperatingSystem operatingSystem = null;

    final String osName = System.getProperty("os.name").toLowerCase();

    if (osName != null)
    {

      // Checks run in the order windows, linux, mac; for example "mac os x" yields MAC, while
      // "sunos" leaves the result null.
      if (osName.indexOf("windows") > -1)
      {
        operatingSystem = OperatingSystem.WINDOWS;
      } else if (osName.indexOf("linux") > -1)
      {
        operatingSystem = OperatingSystem.LINUX;
      } else if (osName.indexOf("mac") > -1)
      {
        operatingSystem = OperatingSystem.MAC;
      }
    }

    return operatingSystem;
  }
}
