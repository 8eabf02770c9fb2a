package com.tencent.showticket.bean;

public class StarFileBean {

	/**
	 * Both default to "", so the getters return null only after null is set.
	 */
	private String fileName = "";
	private String fileUrl = "";

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

}
