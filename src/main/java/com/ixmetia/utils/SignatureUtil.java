/*
 * Creates RSA key pairs and makes and checks SHA256withRSA signatures over text, with keys and
 * signatures carried as Base64 strings. genPair returns a map whose "sk" entry is the PKCS#8
 * private key and whose "pk" entry is the X.509 public key. sign takes the "sk" form and verify
 * takes the "pk" form. A signature verifies only if verify gets the same bytes that were signed,
 * so callers must sign the UTF-8 encoding of the text they later pass to verify. main runs
 * generate-then-sign and prints both keys and the signature.
 */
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
     * Signature length equals the key modulus size, so a 2048-bit key from genPair gives 256
     * bytes, which is 344 Base64 characters.
     */
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private static final String UTF8 = "UTF-8";

    public static String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/TRSEgtsX5jb6/Dqhph/KDlVmUHKglOfJE3NAFfIY/8KMb8LEWElr11u3rKY7DJuwYVhnC9ZpozKweAvGUru94SNh9mIiAglHkAGbglaWXvBhLkMtOISp0pQV1Lqx69h0Jrb9tUVvvJv76U0ANUxZvKmgD86BwFxV/oS8sdvqFQIDAQAB";
    public static String miyao = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgNPMdSGRV4XIOID9ceqZtn8EnIdH8hHFAJPtfLR22sVy4ID2pw/zdecsqSKGKnGI5wepkpMv1NhPInS4vvdShJ6L9DAc09yI7E6DpBEXBkCBAeWDxFh5ERjYj52xRjIfJBAmiOb7SQwdx63TC+8u/zqBVN0GQr6ucZYefTAGBD+iWcy4+qPXtQUZXYUnNQwLyoF1k8sXR4cLUUe8zQU88UxPYBDk/EoWdynG6dAeitoilVWVimqhtuuSffY8BZl86yj9wX6+p4yGReSa1HtcovaaxWLnS6lFGaCMSx1t55nMdpjr7fAnQ6prCWKsn4e49Gm5IkXuwBcN1bbisNJ1GjwSHcBTwUebAGBRf8xHZNWFDqdgI4MmMMIQ3QCdud9/BIE7KG+02/JxRydvLabyljJo5I15JojZ+czg2H7FggVE2c+hFubuQDBzUOwLAGA4YVNRPVjDAWUr5MpSk8S3P4GXuA3Koj843Eu6ZH5sLJbW7hesL09vqdk/1W8zueC/S7Aki2ycYE5quAKyEd+a2RnplVXTwOs/QMtgoGMjpcTCnMlSZgStgN7kiT/FlVVMjeC7vwCb0CXEbSaZgxQ7kDRAjBN6SVY/JnzEO1szbS6bwAiVQH3RqKw3j88PFPdWu0ZvjGnbf9607XZe5Q5ZSale62z0agp36E0OipSvct5F+AOm3DHu5kgy8YUsdubykd4wv26FG2APfOOwzp9+CY2U4VTP4AcJhHSApIXfISmLMaAV+Frdbz3X352wsYMLQwtvB89TYuI58RMAM4zT7hAU+Oqq2nHfeC3";

    public static Map<String, String> genPair() throws Exception {
        // A capacity of 4 with the default 0.75 load factor holds the two entries without a
        // resize.
        Map<String, String> keys = new HashMap<>(4);
        // 获得对象KeyPairGenerator
        KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // 初始化密钥长度
        keyGenerator.initialize(2048);
        // 生成密匙对
        KeyPair keyPair = keyGenerator.generateKeyPair();
        // 得到私钥
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();
        // getEncoded gives PKCS#8 bytes for an RSA private key and X.509 bytes for the public key,
        // the formats sign and verify parse; Base64 output is ASCII, so the default charset of new
        // String leaves it unchanged.
        String privateKeyString = new String(java.util.Base64.getEncoder().encode(privateKey.getEncoded()));
        String publicKeyString = new String(java.util.Base64.getEncoder().encode(publicKey.getEncoded()));
        keys.put("sk", privateKeyString);
        keys.put("pk", publicKeyString);
        return keys;
    }

    /**
     * The key is decoded with Base64Utils, not java.util.Base64, so it must be in the form that
     * helper reads; key bytes that are not PKCS#8 make generatePrivate throw
     * InvalidKeySpecException.
     */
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
        signature.initSign(prikey);
        signature.update(data);
        byte[] finalSign=signature.sign();
        String signResult=Base64Utils.byteArrayToBase64(finalSign);
        return signResult;
    }

    /**
     * A signature that does not match returns false, but a key or signature that is not valid
     * Base64, or a key that is not X.509 RSA, throws instead.
     */
    public static boolean verify(String data, String publickey, String signData) throws Exception {
        Signature sign = Signature.getInstance(SIGNATURE_ALGORITHM);
        // 初始化为验证模式
        byte[] keyBytes = java.util.Base64.getDecoder().decode(publickey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(keySpec);
        sign.initVerify(publicKey);
        // This must be the encoding the signer used; main signs UTF-8 bytes, so text signed in
        // another encoding fails here once it has any non-ASCII character.
        sign.update(data.getBytes(StandardCharsets.UTF_8));
        // The basic decoder throws IllegalArgumentException on line breaks or characters outside
        // the standard Base64 alphabet.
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
        // getBytes with a charset name can throw UnsupportedEncodingException, which main passes
        // on through its throws clause.
        String qianming = sign(jsonValue.getBytes(UTF8), sk);
        System.out.println(qianming);
    }
}
