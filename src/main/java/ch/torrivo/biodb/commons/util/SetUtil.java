package ch.torrivo.biodb.commons.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SetUtil
{

  /**
   * Compares two sets and generate list of missing elements in second set that are present in first set
   * @param firstSet
   * @param secondSet
   * @return
   */
  public static List<String> generateListOfMissingElements(final Set<String> firstSet, final Set<String> secondSet)
  {
    final List<String> missingElements = new ArrayList<String>();
    // Result follows firstSet's iteration order; an empty firstSet gives an empty list.
    for(final String key : firstSet)
    {
      // Elements present only in secondSet are never reported.
      if(!secondSet.contains(key))
      {
        missingElements.add(key);
      }
    }
    return missingElements;
  }
}
