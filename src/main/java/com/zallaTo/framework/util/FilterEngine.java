/*
 * Reads a text file into one string and ends each line with CRLF whatever the original separators
 * were. Read errors after opening are swallowed, and the text read so far is returned.
 */
package com.zallaTo.framework.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FilterEngine 
{
	public String getFileTxtContent(String saveFilePath) throws Exception {
		File out_file = new File(saveFilePath);
		String line = null; String strContents = "";		
		BufferedReader br = new BufferedReader(new FileReader(out_file));
		try {
			 while((line = br.readLine()) != null) {
				 strContents += line;
				 strContents += "\r\n";
			 }
		 }catch(Exception ex) {
			 
		} finally {			
			if( br != null ) {	br.close();	}
		}
		return strContents;
	}
	
}
