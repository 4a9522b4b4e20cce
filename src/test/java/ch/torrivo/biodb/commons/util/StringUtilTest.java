/*
 * Unit tests for StringUtil that fix its trailing-slash and trailing-separator handling, comma
 * splitting with trimming, comma merging, and the alternating key/value line format.
 */
package ch.torrivo.biodb.commons.util;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * 
 * Test case for StringUtil 
 *
 */
@RunWith(JUnit4.class)
public class StringUtilTest extends TestCase
{

  /**
   * If address not ending with /, test adds it
   */
  @Test
  public void testPrepareUrlPathWithoutEndingSlash()
  {
    assertEquals("http://test/", StringUtil.prepareUrlPath("http://test"));
  }
  
  /**
   * Just check if address is set ok
   */
  @Test
  public void testPrepareUrlPathWithEndingSlash()
  {
    assertEquals("http://test/", StringUtil.prepareUrlPath("http://test/"));
  }
  
  @Test
  public void testGetValidatedPathWithoutEndingSeparator()
  {
    // File.separator is appended so the expectation holds on any platform; on Windows "/home"
    // gains a backslash.
    assertEquals("/home" + File.separator, StringUtil.getValidatedPath("/home"));
  }

  @Test
  public void testGetValidatedPathWithEndingSeparator()
  {
    assertEquals("/home" + File.separator, StringUtil.getValidatedPath("/home" + File.separator));
  }

  @Test
  public void testSplitCommaSeparatedStringIntoSet()
  {
    final Set<String> expected = new HashSet<String>();
    expected.add("a");
    expected.add("b");
    assertEquals(expected, StringUtil.splitCommaSeparatedStringIntoSet("a,b"));
  }
  
  @Test
  public void testSplitCommaSeparatedStringWithTrimIntoSet()
  {
    final Set<String> expected = new HashSet<String>();
    expected.add("a");
    expected.add("b");
    // The space after the comma is trimmed, so " b" is stored in the set as "b".
    assertEquals(expected, StringUtil.splitCommaSeparatedStringIntoSet("a, b"));
  }
  
  @Test
  public void testMergeSetOfStringsIntoCommaSeparatedString()
  {
    final Set<String> setToMerge = new HashSet<String>();
    setToMerge.add("a");
    setToMerge.add("b");
    final String mergedString = StringUtil.mergeSetOfStringsIntoCommaSeparatedString(setToMerge);
    
    // Both orders are accepted because HashSet iteration order is unspecified.
    final boolean isMergedStringCorrect = mergedString.equals("a,b") || mergedString.equals("b,a");
        
    assertEquals(true, isMergedStringCorrect);
  }
  
  @Test
  public void testConvertLinesIntoMap()
  {
    final Map<String, String> expectedMap = new TreeMap<String, String>();
    expectedMap.put("orig/a", "123");
    expectedMap.put("decoy/b", "456");
    // The trailing "\n" leaves an empty fifth element after the split, which convertLinesIntoMap
    // ignores because it has no partner value. TreeMap equality does not depend on insertion
    // order.
    final String text = "orig/a" + "\n" + "123" + "\n" + "decoy/b" + "\n" + "456" + "\n";
    final Map<String, String> actualMap = StringUtil.convertLinesIntoMap(text);
    assertEquals(expectedMap, actualMap);
  }
  
  @Test
  public void testConvertLinesWithEmptyLastValueOrOddLineCount()
  {
    final Map<String, String> map = new TreeMap<String, String>();
    map.put("orig/a", "123");
    map.put("orig/b", "");
    // The map serialises to "orig/a\n123\norig/b\n\n", which splits into five elements, so
    // "orig/b" keeps its empty value in the round trip.
    assertEquals(map, StringUtil.convertLinesIntoMap(StringUtil.convertsMapIntoLines(map)));
    map.remove("orig/b");
    // With three lines the dangling key "orig/b" has no value and is dropped, which leaves only
    // orig/a.
    assertEquals(map, StringUtil.convertLinesIntoMap("orig/a\n123\norig/b"));
  }
  
}
