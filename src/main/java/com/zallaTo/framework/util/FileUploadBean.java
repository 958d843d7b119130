/*
 * Holds one file's target directory and saved name together with its content, either an
 * InputStream or a FileItem. FileDownloadUtil.getSaveFiles(List) reads the directory, name and
 * stream, and isDelete(List) reads the directory and name.
 */
package com.zallaTo.framework.util;

import java.io.InputStream;

import org.apache.commons.fileupload.FileItem;

public class FileUploadBean {
	private String realPathName;
	private String savedFileName;
	/**
	 * No constructor sets filePath; only its setter does.
	 */
	private String filePath;
	private InputStream inputStream;
	private FileItem fileItem;
	
	/**
	 * Constructors leave the other fields null. A bean built with the FileItem or two-argument
	 * constructor has no stream, so getSaveFiles(List) saves nothing for it.
	 */
	public FileUploadBean() {}
	public FileUploadBean(String pathName, String fileName, InputStream in) {
		this.realPathName = pathName;
		this.savedFileName = fileName;
		this.inputStream = in;
	}
	public FileUploadBean(String pathName, String fileName, FileItem fileItem) {
		this.realPathName = pathName;
		this.savedFileName = fileName;
		this.fileItem = fileItem;
	}
	public FileUploadBean(String pathName, String fileName) {
		this.realPathName = pathName;
		this.savedFileName = fileName;
	}
	
	public String getRealPathName() {
		return realPathName;
	}
	public void setRealPathName(String realPathName) {
		this.realPathName = realPathName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public String getSavedFileName() {
		return savedFileName;
	}
	public void setSavedFileName(String savedFileName) {
		this.savedFileName = savedFileName;
	}
	public FileItem getFileItem() {
		return fileItem;
	}
	public void setFileItem(FileItem fileItem) {
		this.fileItem = fileItem;
	}
}
