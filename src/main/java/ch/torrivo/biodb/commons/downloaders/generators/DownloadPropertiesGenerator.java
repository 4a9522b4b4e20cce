package ch.torrivo.biodb.commons.downloaders.generators;

import ch.torrivo.biodb.commons.downloaders.model.DownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.RsyncDownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.WgetDownloadProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.GlobalProperties;
import ch.torrivo.biodb.commons.util.BooleanUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.apache.commons.configuration.SubnodeConfiguration;

/**
 * This class is responsible for generating download properties objects.
 * 
 */
public class DownloadPropertiesGenerator {

	private HierarchicalINIConfiguration localConfiguration;
	private GlobalProperties globalProperties;
	private DownloadProperties globalDownloadProperties;
	private String datasetName;
	private Properties datasetConfiguration;
	private SubnodeConfiguration datasetLocalConfSection;

	/**
	 * The constructor.
	 * 
	 * @param localConfiguration
	 *            The local sirius configuration
	 * @param globalProperties
	 *            The sirius properties
	 * @param globalDownloadProperties
	 *            The sirius download properties
	 * @param datasetName
	 *            The name of the dataset for which the download properties
	 *            objects are to be generated
	 */
	public DownloadPropertiesGenerator(HierarchicalINIConfiguration localConfiguration, GlobalProperties globalProperties,
			DownloadProperties globalDownloadProperties, String datasetName) {
		this.localConfiguration = localConfiguration;
		this.globalProperties = globalProperties;
		this.globalDownloadProperties = globalDownloadProperties;
		this.datasetName = datasetName;
	}

	/**
	 * This method returns a download properties object.
	 * 
	 * @return The download properties
	 * @throws InternalException
	 */
	public DownloadProperties generateDownloadProperties() throws InternalException {

		DownloadProperties downloadProperties = null;
		// The root is joined without a separator, so getBiodbRoot() must end with one. For
		// example, root "/data/biodb/" and dataset "foo" give "/data/biodb/conf/dbs/foo.conf".
		// Both lookup sources must be loaded before getDownloadingMethod(), which reads them.
		this.datasetConfiguration = getDatasetPropertiesFile(this.globalProperties.getBiodbRoot() + "conf" + File.separator + "dbs"
				+ File.separator + this.datasetName + ".conf");
		this.datasetLocalConfSection = this.localConfiguration.getSection(this.datasetName);

		String method = this.getDownloadingMethod();

		// The comparison is case-sensitive, so "WGET" or "Rsync" is rejected as an unknown method.
		if (method.equals("wget")) {
			downloadProperties = new WgetDownloadProperties(this.globalDownloadProperties);
		} else if (method.equals("rsync")) {
			downloadProperties = new RsyncDownloadProperties(this.globalDownloadProperties);
		} else {
			throw new InternalException("Unknown downloading method " + method + " for dataset " + this.datasetName);
		}

		// The new object already holds copies of the global values. Filling afterwards lets the
		// dataset settings replace them, but only for keys that are actually configured.
		this.fillDownloadProperties(downloadProperties);

		return downloadProperties;
	}

	/**
	 * A missing file is not an error. It yields empty properties, so every lookup falls through to
	 * null. Only a failed read is wrapped in InternalException.
	 */
	private Properties getDatasetPropertiesFile(String datasetConfigurationFile) throws InternalException {

		Properties properties = new Properties();

		File propertiesFile = new File(datasetConfigurationFile);
		if (propertiesFile.exists()) {

			try (FileInputStream propertiesInputStream = new FileInputStream(propertiesFile)) {
				properties.load(propertiesInputStream);
			} catch (IOException e1) {
				throw new InternalException(e1);
			}
		}

		return properties;
	}

	/**
	 * The local INI section wins over the dataset file. An empty string counts as absent in both
	 * sources. Only a value from the dataset file is trimmed; a local value is returned as
	 * written. Returns null when neither source has a non-empty value.
	 */
	private String getDownloadProperty(String propertyName) {

		String propertyValue = null;

		if (this.datasetLocalConfSection != null) {
			String localPropertyValue = this.datasetLocalConfSection.getString(propertyName);
			if ((localPropertyValue != null) && !localPropertyValue.equals("")) {
				// There is a local configuration value that overrides the dataset configuration properties file
				propertyValue = localPropertyValue;
			}
		}

		if (propertyValue == null) {
			// No property was found yet, let's check in dataset configuration properties
			String datasetConfigurationValue = this.datasetConfiguration.getProperty(propertyName);
			if ((datasetConfigurationValue != null) && !datasetConfigurationValue.equals("")) {
				propertyValue = StringUtil.trim(datasetConfigurationValue);
			}
		}

		return propertyValue;
	}

	/**
	 * When neither source configures a method, wget is used.
	 */
	private String getDownloadingMethod() {

		String method = this.getDownloadProperty("method");

		if (method == null) {
			// Set wget by default for the downloading method
			method = "wget";
		}

		return method;
	}

	private void fillDownloadProperties(DownloadProperties downloadProperties) {

		// Set excluded directories if specified
		if (downloadProperties.getExcludeDirectories().size() == 0) {
			String excludeDirectories = this.getDownloadProperty("exclude_directories");
			if (excludeDirectories != null) {
				Set<String> directoriesToExclude = StringUtil.splitCommaSeparatedStringIntoSet(excludeDirectories);
				downloadProperties.setExcludeDirectories(directoriesToExclude);
			}
		}

		// Set excluded files
		if (downloadProperties.getExcludeFiles().size() == 0) {
			String excludeFiles = this.getDownloadProperty("exclude_files");
			if (excludeFiles != null) {
				Set<String> filesToExclude = StringUtil.splitCommaSeparatedStringIntoSet(excludeFiles);
				downloadProperties.setExcludeFiles(filesToExclude);
			}
		}

		// Set whether to use SSL or not
		String useSSl = this.getDownloadProperty("use_ssl");
		if (useSSl != null) {
			downloadProperties.setUseSSL(BooleanUtil.getBooleanValue(useSSl));
		}

		// Set number of versions to keep for download
		String nrOfVersionsToKeep = this.getDownloadProperty("versions");
		if (nrOfVersionsToKeep != null) {
			// A non-numeric value throws NumberFormatException, which is unchecked and is not
			// wrapped in InternalException.
			downloadProperties.setNrOfVersionsToKeep(Integer.parseInt(nrOfVersionsToKeep));
		}

		// Set whether to create a directory tree
		String noDirectories = this.getDownloadProperty("without_directories");
		if (noDirectories != null) {
			downloadProperties.setNoDirectories(BooleanUtil.getBooleanValue(noDirectories));
		}
	}
}
