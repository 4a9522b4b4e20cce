/*
 * Joins map entries into "key=value" pairs separated by "&", in the map's iteration order, with no
 * URL encoding.
 */
package ch.torrivo.biodb.commons.util;

import java.util.Map;

public class UrlUtil
{
  public static String convertMapIntoParametersString(final Map<String, String> map)
  {
    final StringBuffer resultBuilder = new StringBuffer();
    for(final String key : map.keySet())
    {
      resultBuilder.append(key+"="+map.get(key)+"&");
    }
    String result = resultBuilder.toString();
    // For example {a=1, b=2} gives "a=1&b=2", and an empty map gives "".
    if(result.endsWith("&"))
    {
      result = result.substring(0, result.length()-1);
    }
    return result;
  }
}
