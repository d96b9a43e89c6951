/*
 * Holds one update entry filled by VsXmlParser: a version id, its note and a download URL, all raw
 * strings that stay null when their tag is missing.
 */
package xiao.feng.vcheck;

public class VsXmlItem {
	private String versionID;
	private String comment;
	private String fileURL;

	public String getVersionID() {
		return versionID;
	}

	public void setVersionID(String versionID) {
		this.versionID = versionID;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getFileURL() {
		return fileURL;
	}

	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}
}
