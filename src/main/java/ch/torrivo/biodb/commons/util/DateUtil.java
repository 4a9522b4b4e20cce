package ch.torrivo.biodb.commons.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

/**
 * Utility for date handling.
 */
public class DateUtil {

	/**
	 * Returns current date representation as string in bioDB format (YYYYMMDD).
	 * 
	 * @return Formatted date.
	 */
	public static String getFormattedCurrentDate() {
		Date currentDate = new Date();
		// A new SimpleDateFormat is made on every call, so no instance is shared between threads.
		// The default time zone decides the calendar day.
		return new SimpleDateFormat("yyyyMMdd").format(currentDate);
	}

	/**
	 * Returns date representation as string in bioDB format (YYYYMMDD).
	 * 
	 * @param date
	 *            Date to return as string.
	 * @return Formatted date.
	 */
	public static String getFormattedDate(final Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	/**
	 * Converts string date (YYYYMMDD) into date object.
	 * 
	 * @param dateString
	 *            String containing date in bioDB format (YYYYMMDD).
	 * @return Converted date.
	 */
	public static Calendar convertStringIntoDate(final String dateString) {
		// The Calendar starts at the current instant, and only year, month and day are
		// overwritten. Hour, minute, second and millisecond come from the time of the call, not
		// midnight.
		Calendar date = Calendar.getInstance();
		// Needs at least 8 characters, else StringIndexOutOfBoundsException. Non-digits throw
		// NumberFormatException. Anything after position 8 is ignored.
		String year = dateString.substring(0, 4);
		String month = dateString.substring(4, 6);
		String day = dateString.substring(6, 8);
		date.set(Calendar.YEAR, Integer.parseInt(year));
		// Calendar months are zero-based, so "03" becomes 2. The lenient Calendar rolls
		// out-of-range values forward, so month "13" moves into the next year.
		date.set(Calendar.MONTH, (Integer.parseInt(month) - 1));
		date.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
		return date;
	}

	/**
	 * Calculates number of days between two dates.
	 * 
	 * @param firstDate
	 *            First date.
	 * @param secondDate
	 *            Second date.
	 * 
	 * @return Difference between days.
	 */
	public static int calculateDaysBetweenDates(final Calendar firstDate, final Calendar secondDate) {

		// Counts whole 24-hour days, truncating any remainder. The result is negative when
		// secondDate is earlier than firstDate.
		int difference = Days.daysBetween(new DateTime(firstDate.getTime()), new DateTime(secondDate.getTime()))
				.getDays();

		return difference;
	}

	/**
	 * Calculates months between two dates.
	 * 
	 * @param firstDate
	 *            First date.
	 * @param secondDate
	 *            Second date.
	 * 
	 * @return Difference between months.
	 */
	public static int calculateMonthsBetweenDates(final Calendar firstDate, final Calendar secondDate) {

		// Counts whole months only: a gap one day short of a full month gives 0. The result is
		// negative when secondDate is earlier.
		int difference = Months.monthsBetween(new DateTime(firstDate.getTime()), new DateTime(secondDate.getTime()))
				.getMonths();

		return difference;
	}

}
