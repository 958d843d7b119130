package com.zallaTo.framework.util;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64Encrypt {

	/**
	 * Null or empty input yields an empty string. Bytes come from the platform default charset, so
	 * decode must run with the same charset to round-trip.
	 */
	public static String encode(String text){ 
		String strReturn = "";
		if(text!=null && !text.equals("")){
			BASE64Encoder encoder = new BASE64Encoder(); 
			byte [] Byte_ID =null;
			Byte_ID = text.getBytes();

			strReturn = encoder.encode(Byte_ID); 
		}
		return strReturn;
	}

	public static String decode(String text)throws IOException{
		String strReturn = "";
		if(text!=null && !text.equals("")){
			BASE64Decoder decoder = new BASE64Decoder(); 
			byte[] Byte_ID=null; 
			Byte_ID = decoder.decodeBuffer(text);
			strReturn = new String(Byte_ID);
		}
		return strReturn;
	}
}
