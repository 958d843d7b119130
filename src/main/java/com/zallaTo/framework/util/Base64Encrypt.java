/*
 * Converts strings to and from MIME Base64 text using the platform default charset. A null or
 * empty input gives an empty string, and decode reports malformed Base64 as an IOException.
 */
package com.zallaTo.framework.util;

import java.io.IOException;
import java.util.Base64;

public class Base64Encrypt {

	public static String encode(String text){ 
		String strReturn = "";
		if(text!=null && !text.equals("")){
			// MIME output is split into lines of at most 76 characters joined by CRLF.
			Base64.Encoder encoder = Base64.getMimeEncoder(); 
			byte [] Byte_ID =null;
			Byte_ID = text.getBytes();

			strReturn = encoder.encodeToString(Byte_ID); 
		}
		return strReturn;
	}

	public static String decode(String text)throws IOException{
		String strReturn = "";
		if(text!=null && !text.equals("")){
			Base64.Decoder decoder = Base64.getMimeDecoder(); 
			byte[] Byte_ID=null; 
			try {
				Byte_ID = decoder.decode(text);
			} catch (IllegalArgumentException e) {
				throw new IOException(e.getMessage(), e);
			}
			strReturn = new String(Byte_ID);
		}
		return strReturn;
	}
}
