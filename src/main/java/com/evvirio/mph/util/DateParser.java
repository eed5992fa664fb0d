/*
 * Validates in stages and returns at the first failure: format by regex, then birth date by strict
 * parsing, then the checksum for 18 characters.
 */
package com.evvirio.mph.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident ID number (15 or 18 characters): digits, a real birth date and, for 18, the
 * GB 11643 check character. normalize returns "" for a valid number, else what is wrong with it.
 */
class DateParser {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECKS = "10X98765432";

	static String normalize(String id) throws ParseException {
		if (id == null || !(id.matches("\\d{15}") || id.matches("\\d{17}[\\dXx]"))) {
			return "length or characters";
		}
		// A 15-character number holds the birth date without the century, so "19" is prefixed:
		// digits 850315 at positions 6 to 11 become 19850315.
		String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		// Non-lenient parsing throws ParseException for an impossible date, and the method passes
		// it on; the reformat comparison and the future-date test reject the rest.
		if (!format.format(format.parse(birth)).equals(birth) || format.parse(birth).getTime() > System.currentTimeMillis()) {
			return "birth date";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// The sum of each of the first 17 digits times its weight, taken mod 11, picks the
			// expected character; a lowercase x passes because it is upper-cased.
			if (CHECKS.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
				return "check character";
			}
		}
		return "";
	}
}
