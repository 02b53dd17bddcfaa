package com.ixmetia.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

public class SignatureUtil {
    /**
     * 密钥算法
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * Signature length equals the key modulus size, so a 1024-bit key from genPair gives 128
     * bytes, which is 172 Base64 characters.
     */
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static final String UTF8 = "UTF-8";

    public static String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKKBPvYZm+hrwFEN4/RQ0YK4VjJlVinqSjZkHq676L5sklEj+8xR2opwzJeh7kAFhwjCPTvEvZM6ht6PaZ3raRuyUoQejnPXl9JAOp9Ly0dq2FzaOblQtvfyqKqdudE+5c0PW7+j9K5IyK6o0zSD1UF06MgMEHGUOa1YVG7Zz+2JQIDAQAB";
    public static String miyao = "PRIVATE_KEY_PLACEHOLDER";

    public static Map<String, String> genPair() throws Exception {
        Map<String, String> keys = new HashMap<>(4);
        // 获得对象KeyPairGenerator
        KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // 初始化密钥长度
        keyGenerator.initialize(1024);
        // 生成密匙对
        KeyPair keyPair = keyGenerator.generateKeyPair();
        // 得到私钥
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();
        // The private key encodes as PKCS#8 and the public key as X.509, which are the formats
        // sign and verify parse.
        String privateKeyString = new String(java.util.Base64.getEncoder().encode(privateKey.getEncoded()));
        String publicKeyString = new String(java.util.Base64.getEncoder().encode(publicKey.getEncoded()));
        // Callers read the pair by the keys "sk" and "pk".
        keys.put("sk", privateKeyString);
        keys.put("pk", publicKeyString);
        return keys;
    }

    public static String sign(byte[] data, String privateKey) throws Exception {
        // 解密由base64编码的私钥
        byte[] keyBytes = Base64Utils.Base64ToChar(privateKey);
        // 构造PKCS8EncodedKeySpec对象
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        // 指定的加密算法
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // 取私钥对象
        PrivateKey prikey = keyFactory.generatePrivate(pkcs8KeySpec);
        // 用私钥对信息进行数字签名
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        // The signature object must be initialised before update. Calling sign() also resets it.
        signature.initSign(prikey);
        signature.update(data);
        byte[] finalSign=signature.sign();
        String signResult=Base64Utils.byteArrayToBase64(finalSign);
        return signResult;
    }

    /**
     * The data is hashed as UTF-8 bytes, so the signer must have signed the same UTF-8 encoding. A
     * wrong signature returns false, while malformed Base64 or key bytes throw.
     */
    public static boolean verify(String data, String publickey, String signData) throws Exception {
        Signature sign = Signature.getInstance(SIGNATURE_ALGORITHM);
        // 初始化为验证模式
        byte[] keyBytes = java.util.Base64.getDecoder().decode(publickey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(keySpec);
        sign.initVerify(publicKey);
        sign.update(data.getBytes(StandardCharsets.UTF_8));
        byte[] decodeResult = java.util.Base64.getDecoder().decode(signData);
        return sign.verify(decodeResult);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> keys = genPair();
        // 私钥
        String sk = keys.get("sk");
        // 公钥
        String pk = keys.get("pk");

        System.out.println(sk);
        System.out.println(pk);
        System.out.println("----------------");
        String jsonValue = "{\"phone\":\"12345678900\",\"timestamp\":1630000000000,\"device\":\"Android\"}";
        // This uses UTF-8 to match the byte encoding that verify applies.
        String qianming = sign(jsonValue.getBytes(UTF8), sk);
        System.out.println(qianming);
    }
}
