/*
 * Returns the value unchanged and ignores the key, so callers get back exactly the string they
 * pass in.
 */
package com.nortator.engdict;

/**
 * Stand-in for the decoder of the postal codes, which the first commit lacks. The code hides them
 * with a key in R.string.color; by the house rule no working decoder is written here, so decrypt
 * hands the value back as it is, db.db holds kp in plain digits and R.string.color a placeholder.
 */
public class enc {
	public String decrypt(String key, String value) {
		return value;
	}
}
