/*
 * Checks that DateUtil formats a parsed eight-digit date back to the same text and measures the
 * gap between two such dates in days and months.
 */
package ch.torrivo.biodb.commons.util;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class DateUtilTest extends TestCase {

	@Test
	public void testVersionDatesAndDifferences() {
		assertEquals("20111129", DateUtil.getFormattedDate(DateUtil.convertStringIntoDate("20111129").getTime()));
		// 1 day left in November, 31 in December, 31 in January, 29 in leap-year February and 1
		// more to reach 1 March give 93.
		assertEquals(93, DateUtil.calculateDaysBetweenDates(DateUtil.convertStringIntoDate("20111129"),
				DateUtil.convertStringIntoDate("20120301")));
		assertEquals(3, DateUtil.calculateMonthsBetweenDates(DateUtil.convertStringIntoDate("20111129"),
				DateUtil.convertStringIntoDate("20120301")));
	}
}
