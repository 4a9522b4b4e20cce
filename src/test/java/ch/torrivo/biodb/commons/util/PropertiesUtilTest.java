/*
 * Checks that PropertiesUtil.loadPropertiesFile throws InternalException for a missing path and
 * loads the key/value pairs of a file on disk.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.net.URL;
import java.util.Properties;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * 
 * Test case for PropertiesUtil
 * 
 */
@RunWith(JUnit4.class)
public class PropertiesUtilTest extends TestCase
{

  @Test(expected = InternalException.class)
  public void testLoadNonExistingPropertiesFile() throws InternalException
  {
    PropertiesUtil.loadPropertiesFile("/resources/global1.conf");
  }

  @Test
  public void testLoadExistingPropertiesFile() throws InternalException
  {
    final URL existingPropertiesFile = this.getClass().getResource("/resources/global.conf");
    // The resource URL's path is passed as a file path, so this works only while the resource sits
    // unpacked on disk rather than inside a jar.
    final Properties propertiesFile = PropertiesUtil.loadPropertiesFile(existingPropertiesFile.getPath());
    assertNotNull(propertiesFile);
    assertEquals("yes", propertiesFile.get("property_yes"));
  }

}
