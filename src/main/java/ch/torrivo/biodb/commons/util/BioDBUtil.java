/*
 * Reads the root directory from the BIODB_ROOT environment variable, throws InternalException when
 * it is unset, and returns it after StringUtil.getValidatedPath.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

public class BioDBUtil {

	public static String getBiodbRoot() throws InternalException {
		String biodbRoot = System.getenv("BIODB_ROOT");

		if (biodbRoot == null)
			throw new InternalException("No BIODB_ROOT environmental variable specified");

		biodbRoot = StringUtil.getValidatedPath(biodbRoot);

		return biodbRoot;
	}

}
