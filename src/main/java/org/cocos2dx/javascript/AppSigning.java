/*
 * Computes a fingerprint of the app's signing certificate with MD5, SHA-1 or SHA-256. Any of the
 * three public methods passes its algorithm name to getFingerprint. A missing package or unknown
 * algorithm gives the empty string instead of an exception.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//应用签名证书的指纹，格式同keytool：大写十六进制，用':'分隔
public class AppSigning {
	public static String getMD5(Context context){
		return getFingerprint(context, "MD5");
	}

	public static String getSHA256(Context context){
		return getFingerprint(context, "SHA-256");
	}

	public static String getSha1(Context context){
		return getFingerprint(context, "SHA-1");
	}

	private static String getFingerprint(Context context, String algorithm){
		try {
			Signature[] signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Only the first signature is hashed, so an app signed with several certificates
			// reports just that one.
			byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// A colon goes before every byte except the first, so bytes 0x0A, 0xFF, 0x01 give
				// 0A:FF:01.
				if (hex.length() > 0) hex.append(':');
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			return "";
		}
	}
}
