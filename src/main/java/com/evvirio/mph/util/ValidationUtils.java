/*
 * Both checks return false, never throw, on null or malformed input.
 */
package com.evvirio.mph.util;

/**
 * Checks of vehicle form fields: the VIN (ISO 3779, with its check digit) and a chosen plate number.
 */
public class ValidationUtils {
	private static final String VIN_CHARS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
	private static final String VIN_VALUES = "012345678912345678123457923456789";
	private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

	/** 17 characters without I, O or Q, whose 9th is the weighted sum mod 11 (10 written X). */
	public static boolean isValidVin(String vin) {
		if (vin == null || vin.length() != 17) {
			return false;
		}
		vin = vin.toUpperCase();
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			int index = VIN_CHARS.indexOf(vin.charAt(i));
			if (index < 0) {
				return false;
			}
			// Each character's value from the parallel table is multiplied by its position weight;
			// index 8 has weight 0, so the check digit takes no part in its own sum.
			sum += (VIN_VALUES.charAt(index) - '0') * VIN_WEIGHTS[i];
		}
		int check = sum % 11;
		// A sum of 351 gives 351 % 11 = 10, so position 9 must be 'X'; a sum of 100 gives 1, so it
		// must be '1'.
		return vin.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
	}

	/** A plate of a province character, a letter and five letters or digits, inside the offered range. */
	public static boolean isPlateNumberValid(String prefix, String plateNumber) {
		if (plateNumber == null || !plateNumber.toUpperCase().matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}")) {
			return false;
		}
		// A null prefix accepts any well-formed plate; otherwise the plate must begin with the
		// prefix, ignoring case.
		return prefix == null || plateNumber.toUpperCase().startsWith(prefix.toUpperCase());
	}
}
