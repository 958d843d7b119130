/*
 * Encrypts and decrypts strings with the SEED block cipher through Bouncy Castle, with padding,
 * UTF-8 text and Base64 ciphertext. getSeedRoundKey first packs a key string into four big-endian
 * ints. process unpacks them into the same 16 key bytes before each operation.
 */
package com.zallaTo.framework.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED(128 bit) 블록 암호화. 문자열은 UTF-8 로 암호화하고 결과는 Base64 문자열로 반환한다.
 */
public class SEEDUtil {

	private static final int KEY_LENGTH = 16;

	/**
	 * 키 문자열의 앞 16 byte(모자라면 0 으로 채움)를 4개의 int 로 만든다.
	 */
	public static int[] getSeedRoundKey(String key) {
		byte[] keyBytes = new byte[KEY_LENGTH];
		byte[] src = key.getBytes(StandardCharsets.UTF_8);
		// Keys longer than 16 UTF-8 bytes are cut, and shorter ones leave the rest of the array as
		// zero bytes.
		System.arraycopy(src, 0, keyBytes, 0, Math.min(src.length, KEY_LENGTH));

		int[] roundKey = new int[KEY_LENGTH / 4];
		for (int i = 0; i < KEY_LENGTH; i++) {
			// Shifts each byte in from the low end, so bytes 0 to 3 form the first int, with byte
			// 0 in its top eight bits.
			roundKey[i / 4] = (roundKey[i / 4] << 8) | (keyBytes[i] & 0xff);
		}
		return roundKey;
	}

	public static String getSeedEncrypt(String str, int[] roundKey) throws InvalidCipherTextException {
		byte[] data = process(true, str.getBytes(StandardCharsets.UTF_8), roundKey);
		return Base64.getEncoder().encodeToString(data);
	}

	public static String getSeedDecrypt(String str, int[] roundKey) throws InvalidCipherTextException {
		byte[] data = process(false, Base64.getDecoder().decode(str.trim()), roundKey);
		return new String(data, StandardCharsets.UTF_8);
	}

	private static byte[] process(boolean encrypt, byte[] input, int[] roundKey) throws InvalidCipherTextException {
		byte[] keyBytes = new byte[KEY_LENGTH];
		for (int i = 0; i < KEY_LENGTH; i++) {
			// Reverses that packing. For i = 5, int 1 is shifted right by 16, and the byte cast
			// keeps its second-highest byte.
			keyBytes[i] = (byte) (roundKey[i / 4] >>> (24 - 8 * (i % 4)));
		}
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
		cipher.init(encrypt, new KeyParameter(keyBytes));

		// getOutputSize gives an upper bound; the copy at the end trims the buffer to the bytes
		// processBytes and doFinal wrote.
		byte[] output = new byte[cipher.getOutputSize(input.length)];
		int length = cipher.processBytes(input, 0, input.length, output, 0);
		// doFinal adds the padding on encrypt and strips it on decrypt, where it throws
		// InvalidCipherTextException if the padding is malformed.
		length += cipher.doFinal(output, length);

		byte[] result = new byte[length];
		System.arraycopy(output, 0, result, 0, length);
		return result;
	}
}
