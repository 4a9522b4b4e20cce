package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.email.generators.EmailPropertiesGenerator;
import ch.torrivo.biodb.commons.email.model.EmailSenderProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.GlobalProperties;
import ch.torrivo.biodb.commons.util.BooleanUtil;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.PropertiesUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Class used to generate properties that are common for all datasets in biodb
 * installation
 * 
 */
public class GlobalPropertiesGenerator {

	/**
	 * Default supported tools (downloaders) by biodb installation
	 */
	private static final String[] DEFAULT_SUPPORTED_DOWNLOADERS = { "wget",
			"rsync" };

	/**
	 * Method that generates common parameters for all datasets
	 * 
	 * @param fileName
	 *            name of general properties file - common for all datasets
	 * @param parentPath
	 *            name of directory that contain all datasets
	 * @return object which hold globals properties
	 *         {@link ch.torrivo.biodb.commons.model.GlobalProperties}
	 * @throws InternalException
	 *             exception raised when any problem appear during parsing global
	 *             properties file
	 */
	public static GlobalProperties prepareGlobalProperties(String fileName,
			String parentPath) throws InternalException {
		// parentPath must end with a separator. For /opt/biodb/ and global.properties this reads
		// /opt/biodb/conf/global.properties.
		final String globalPropertiesFileName = parentPath + "conf" + File.separator + fileName;
		Properties propertiesHandler = PropertiesUtil
				.loadPropertiesFile(globalPropertiesFileName);
		GlobalProperties globalProperties = parseGlobalPropertiesFile(
				propertiesHandler, parentPath);
		return globalProperties;
	}

	/**
	 * Method used to parse global properties
	 * 
	 * @param propertiesHandler
	 *            properties loaded from the global properties file
	 * @param biodbRoot
	 *            name of directory that contain all datasets
	 * @return object which hold globals properties
	 *         {@link ch.torrivo.biodb.commons.model.GlobalProperties}
	 * @throws InternalException
	 *             exception raised when any problem appear during parsing global
	 *             properties file
	 */
	private static GlobalProperties parseGlobalPropertiesFile(
			Properties propertiesHandler, String biodbRoot)
			throws InternalException {
		// cis_location is required and must start with https. A missing value throws inside
		// checkIfNotNull before the prefix test runs.
		String cisLocation = StringUtil.prepareUrlPath(StringUtil
				.trim(propertiesHandler.getProperty("cis_location")));
		if (checkIfNotNull("cis_location", cisLocation)
				&& !cisLocation.startsWith("https")) {
			throw new InternalException(
					"Cental information system location specified in an incorrect format - location should start with https");
		}
		// A missing or empty downloading_tools entry falls back to wget and rsync.
		String[] downloadingTools = createListOfDownloadingTools(StringUtil
				.trim(propertiesHandler.getProperty("downloading_tools")));

		Map<String, String> toolsLocations = prepareToolsLocations(
				downloadingTools, propertiesHandler);

		boolean useSHA = BooleanUtil.getBooleanValue("useSHA", true,
				propertiesHandler);

		String certsLocation = null;
		// The key must be present, but an empty value still passes this check.
		if (propertiesHandler.containsKey("certs_location")) {
			certsLocation = StringUtil.prepareUrlPath(StringUtil
					.trim(propertiesHandler.getProperty("certs_location")));
		} else {
			throw new InternalException(
					"certs_location property not specified in global properties file");
		}

		// Certificates are looked up under conf/certificates of the biodb root. cis_certificate
		// must name a readable regular file there.
		final String cisCertificate = prepareCisCertificateLocation(biodbRoot + "conf" + File.separator + "certificates" + File.separator,
				StringUtil.trim(propertiesHandler.getProperty("cis_certificate")));

		boolean sendEmail = BooleanUtil.getBooleanValue("send_email", false,
				propertiesHandler);
		boolean isSendmailUsed = BooleanUtil.getBooleanValue("sendmail", true,
				propertiesHandler);
		// Email properties are built even when send_email is false, so their parsing errors still
		// surface.
		EmailSenderProperties emailProperties = EmailPropertiesGenerator
				.generateEmailProperties(propertiesHandler, isSendmailUsed);

		// source is optional and stays null when missing.
		String source = StringUtil.trim(propertiesHandler.getProperty(
				"source", null));

		GlobalProperties globalProperties = new GlobalProperties.Builder()
				.biodbRoot(biodbRoot).cisLocation(cisLocation)
				.downloadersLocations(toolsLocations).useSHA(useSHA)
				.sendEmail(sendEmail).emailProperties(emailProperties)
				.isSendmailUsed(isSendmailUsed).cisCertificate(cisCertificate)
				.certsLocation(certsLocation).source(source).build();
		return globalProperties;
	}

	/**
	 * Method used to check, if value of parameter exist
	 * 
	 * @param nameOfParameter
	 *            name of parameter
	 * @param valueOfParameter
	 *            value of parameter
	 * @return boolean value represent, if parameter is filled or not
	 * @throws InternalException
	 *             when parameter is not set
	 */
	private static boolean checkIfNotNull(String nameOfParameter,
			String valueOfParameter) throws InternalException {
		// This never returns false. A missing value throws, so callers' conditions rely on the
		// exception alone.
		if (valueOfParameter == null) {
			throw new InternalException(nameOfParameter + " can not be found in global properties file");
		} else {
			return true;
		}
	}

	/**
	 * Method used to generate list of downloading tools from string property
	 * 
	 * @param customToolsList
	 *            list of downloading tools specified in one string separated by
	 *            comma
	 * @return list of downloading tools as and array of string
	 */
	private static String[] createListOfDownloadingTools(String customToolsList) {
		// The shared default array itself is returned, so callers must not modify it.
		String[] downloadingTools = DEFAULT_SUPPORTED_DOWNLOADERS;
		if ((customToolsList != null) && !customToolsList.equals("")) {
			// Duplicate names collapse in the set, and the array order follows that set.
			Set<String> toolSet = StringUtil
					.splitCommaSeparatedStringIntoSet(customToolsList);
			downloadingTools = toolSet.toArray(new String[0]);
		}
		return downloadingTools;
	}

	/**
	 * Method used to prepare map with info where every downloading tool located
	 * in operation system file system
	 * 
	 * @param tools
	 *            downloading tools
	 * @param propertiesHandler
	 *            properties loaded from the global properties file
	 * @return tools locations map - key is name of tool, value is location of
	 *         tool executive file in operation system file system
	 * @throws InternalException
	 *             exception raised when any problem appear during parsing global
	 *             properties file
	 */
	private static Map<String, String> prepareToolsLocations(String[] tools,
			Properties propertiesHandler) throws InternalException {
		Map<String, String> toolsLocations = new HashMap<String, String>();
		// A null tool list gives an empty map.
		if (tools != null) {
			for (String tool : tools) {
				// A tool without a <tool>_location entry maps to its own name. With
				// rsync_location=/usr/bin/rsync, rsync maps to /usr/bin/rsync instead.
				String toolLocation = tool;
				if (propertiesHandler.getProperty(tool + "_location") != null) {
					toolLocation = StringUtil.trim(propertiesHandler.getProperty(tool + "_location"));
				}
				toolsLocations.put(tool, toolLocation);
			}
			return toolsLocations;
		} else {
			return toolsLocations;
		}
	}

	/**
	 * Method used to generate path to ca certificate of central informatin
	 * system
	 * 
	 * @param certificatesLocation
	 *            localization of certificate - path is relative to biodb
	 *            installation
	 * @param cisCertificateProperty
	 *            property in global properties file which describe name of a certificate
	 * @return when cis certificate exist then method return his name or null
	 *         otherwise
	 * @throws InternalException
	 *             exception raised when any problem appear during parsing global
	 *             properties file
	 */
	private static String prepareCisCertificateLocation(
			String certificatesLocation, String cisCertificateProperty)
			throws InternalException {
		String cisCertificateLocation = null;
		// A missing cis_certificate throws, so this method never returns null despite its
		// description.
		if (checkIfNotNull("cis_certificate", cisCertificateProperty)) {
			cisCertificateLocation = certificatesLocation + cisCertificateProperty;
			// A directory or an unreadable file throws, as does a missing one.
			if (!(FileUtil.checkIfIsFile(cisCertificateLocation) && FileUtil
					.checkIfCanRead(cisCertificateLocation))) {
				throw new InternalException("Cental information system ca certificate " + cisCertificateLocation + " can not be read");
			}
		}
		return cisCertificateLocation;
	}
}
