package ch.torrivo.biodb.commons.util;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 
 * Set of utils to manage strings conversion/manipulation.
 *
 */
public class StringUtil
{
  /**
   * Prepared address for URL adding ending / if missing
   * @param address
   * @return
   */
  public static String prepareUrlPath(final String address)
  {
    String fixedAddress = address;
    if(fixedAddress != null)
    {
      // Trimming first keeps trailing blanks from hiding an existing slash, so " api/v1 " becomes
      // "api/v1/".
      fixedAddress = fixedAddress.trim();
      // An empty or blank address becomes "/".
      if(!fixedAddress.endsWith("/"))
      {
        fixedAddress = fixedAddress + "/";
      }
    }
    
    return fixedAddress;
  }
  
  /**
   * Checks and corrects given path if needed. Adds the file separator to the end of a non-empty string.
   * @param path
   * @return
   */
  public static String getValidatedPath(final String path)
  {
    String validPath = path;
    if (validPath!=null)
    {
      validPath=validPath.trim();
      // Unlike prepareUrlPath, an empty or blank path stays "" and gets no separator.
      if (validPath.length()>0)
      {
        if (!validPath.endsWith(String.valueOf(File.separatorChar)))
        {
          validPath += File.separatorChar;
        }
      }
    }
    
    return validPath;
  }
  
  /**
   * Take comma separated string and split it into set of strings
   * @param stringToSplit
   * @return
   */
  public static Set<String> splitCommaSeparatedStringIntoSet(String stringToSplit)
  {
    final Set<String> elementsOnTheList = new HashSet<String>();
    
    if(stringToSplit != null)
    {
      // An empty input still splits into one empty element, so the set holds "" rather than being
      // empty.
      stringToSplit = stringToSplit.trim();
      final String[] elements = stringToSplit.split(",");
      for(int i=0; i<elements.length; ++i)
      {
        // Trimming each part makes "a, b ,a" give the set {"a","b"}; duplicates collapse and order
        // is lost.
        elements[i] = elements[i].trim();
      }
      Collections.addAll(elementsOnTheList, elements);
    }
    
    return elementsOnTheList;
  }
  
  /**
   * Merges Set of Strings into comma separated String value.
   * @param stringsToMerge Set of Strings to be merged
   * @return the resulting String with merged values
   */
  public static String mergeSetOfStringsIntoCommaSeparatedString(final Set<String> stringsToMerge)
  {
    // Null input returns null, while an empty set returns "".
    String mergedSet = null;
    
    if(stringsToMerge != null)
    {
      final StringBuffer mergedSetBuffer = new StringBuffer();
      
      // Element order follows the set's iteration order.
      for(final String element : stringsToMerge)
      {
        mergedSetBuffer.append(element);
        mergedSetBuffer.append(",");
      }
      
      mergedSet = mergedSetBuffer.toString();
      
      // drop the trailing "," left by the loop
      if(mergedSet.endsWith(","))
      {
        mergedSet = mergedSet.substring(0, mergedSet.lastIndexOf(","));
      }       
    }
    
    return mergedSet;
  }
  
  /**
   * Helper method to convert lines into map using the following logic:
   * first line is the key of the element, second is value, third is key again ect.
   * @param inputText
   * @return
   */
  public static Map<String, String> convertLinesIntoMap(final String inputText)
  {
    final Map<String, String> result = new TreeMap<String, String>();
    // The limit -1 keeps trailing empty lines, so "a\n1\nb\n2\n" splits into five parts.
    final String[] lines = inputText.split("\n", -1);
    // Stepping by two reads key/value pairs; a last line without a partner, like the trailing ""
    // above, is ignored.
    for(int i=0; i+1<lines.length; i=i+2)
    {
      // A repeated key keeps its later value, and the TreeMap sorts keys.
      result.put(lines[i], lines[i+1]);
    }          
    return result;
  }
  
  /**
   * Converts Map into lines
   * @param map
   * @return
   */
  public static String convertsMapIntoLines(final Map<String, String> map)
  {
    // The capacity is only a starting size; the buffer grows as needed.
    final StringBuffer result = new StringBuffer(map.size()*2);
    for(final String key : map.keySet())
    {
      result.append(key+"\n");
      // Every pair ends with "\n", which convertLinesIntoMap then ignores as an unpaired last
      // line.
      result.append(map.get(key) + "\n");
    }
    return result.toString();
  }
  
  /**
   * Converts list into lines
   * @param list
   * @return
   */
  public static String convertsListIntoLines(final List<String> list)
  {
    final StringBuffer result = new StringBuffer(list.size());
    for(final String line : list)
    {
      result.append(line + "\n");
    }
    return result.toString();  
  }
  
  public static String removeFromEndOfString(final String input, final String partToRemove)
  {
    String result = input;
    if(input != null && input.endsWith(partToRemove))
    {
      // Only one occurrence is removed: "a.txt.txt" with ".txt" gives "a.txt".
      result = result.substring(0, input.length()-partToRemove.length());
    }
    return result;
  }
  
  public static String trim(final String text)
  {
    String result = text;
    if (result != null)
    {
      result = result.trim();
    }
    return result;
  }
}
