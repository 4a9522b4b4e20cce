/*
 * Chooses a Downloader from the runtime type of the given properties, handing the new wget or
 * rsync downloader the tool path stored under the key "wget" or "rsync" in the tools map.
 */
package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.downloaders.model.DownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.RsyncDownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.WgetDownloadProperties;

import java.util.Map;

/**
 * Downloader factory.
 *
 */
public class DownloaderFactory {

	/**
	 * Generates downloader specific for settings in <code>DownloadProperties</code>
	 * class.
	 * 
	 * @param toolsLocations
	 * @param downloadProperties
	 * @return
	 */
	public static Downloader getDownloader(
			Map<String, String> toolsLocations,
			DownloadProperties downloadProperties) {
		
		Downloader downloader = null;
		
		if ( downloadProperties != null ) {
		
			if ( downloadProperties instanceof WgetDownloadProperties ) {
				downloader = new WgetDownloader(toolsLocations.get("wget"), (WgetDownloadProperties)downloadProperties);
			} else if ( downloadProperties instanceof RsyncDownloadProperties ) {
				downloader = new RsyncDownloader(toolsLocations.get("rsync"), (RsyncDownloadProperties)downloadProperties);
			}
		}
		
		// Null comes back when the properties are null or of any other subtype, so callers must
		// check before calling download.
		return downloader;
	}
}
