// Stand-in for the traffic-service backend: the RSA side of its protocol (PKCS#1 v1.5, 1024-bit
// keys, 117-byte plain blocks and 128-byte cipher blocks, Base64 text), with this deployment's key
// pair read from the app's lookup.properties (cr = public X.509, vr = private PKCS#8).
package com.evvirio.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;

public final class Rsa {
	static final String LOOKUP = "app/common/strings/lookup.properties";
	final PublicKey publicKey;
	final PrivateKey privateKey;

	Rsa(String cr, String vr) throws Exception {
		KeyFactory kf = KeyFactory.getInstance("RSA");
		publicKey = kf.generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(cr)));
		privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(vr)));
	}

	/** The key pair of lookup.properties: from the class path, else from src/main/resources. */
	public static Rsa load() throws Exception {
		Properties p = new Properties();
		InputStream in = Rsa.class.getClassLoader().getResourceAsStream(LOOKUP);
		if (in == null)
			in = new FileInputStream(new File(System.getProperty("server.keys", "src/main/resources/" + LOOKUP)));
		try {
			p.load(in);
		} finally {
			in.close();
		}
		return new Rsa(p.getProperty("cr"), p.getProperty("vr"));
	}

	/** Encrypts with the public key ("cr"), as the app does its fields and the server its replies. */
	public String encrypt(String text) throws Exception {
		return Base64.getEncoder().encodeToString(blocks(Cipher.ENCRYPT_MODE, publicKey, text.getBytes(StandardCharsets.UTF_8), 117));
	}

	/** Decrypts Base64 text (line breaks allowed) with the private key ("vr"); "" stays "". */
	public String decrypt(String base64) throws Exception {
		byte[] data = Base64.getMimeDecoder().decode(base64);
		return new String(blocks(Cipher.DECRYPT_MODE, privateKey, data, 128), StandardCharsets.UTF_8);
	}

	private static byte[] blocks(int mode, Key key, byte[] in, int size) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int off = 0; off < in.length; off += size)
			out.write(cipher.doFinal(in, off, Math.min(size, in.length - off)));
		return out.toByteArray();
	}
}
