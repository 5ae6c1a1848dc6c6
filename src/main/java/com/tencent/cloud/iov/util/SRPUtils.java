package com.tencent.cloud.iov.util;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientCredentials;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6VerifierGenerator;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;
import com.tencent.mars.xlog.Log;

import java.math.BigInteger;

/**
 * SRP-6a 登录 / PIN 工具, 基于 com.nimbusds:srp6a 2.1.0, 服务端须用同一个库按下面的约定实现:
 * <ul>
 * <li>参数: SRP6CryptoParams.getInstance(Integer.parseInt(group), "SHA-256"), group 为挑战应答中的
 * "group", 即 N 的位数("1024", "2048" ...), 取库中的标准 N/g。</li>
 * <li>身份 I: 固定字符串 "iov"(调用方不传用户名; 库的默认 x = H(s | H(P)) 与 M1 = H(A | B | S) 不含 I,
 * 但库要求 I 非空)。</li>
 * <li>编码: salt、B、A、M1、M2、verifier 都是 BigInteger 的十六进制串,
 * BigIntegerUtils.toHex / BigIntegerUtils.fromHex(小写, 无 0x 前缀, 无前导零)。</li>
 * <li>注册/改密/PIN: encryptData 返回 v = new SRP6VerifierGenerator(params)
 * .generateVerifier(fromHex(salt), "iov", password) 的十六进制串。</li>
 * <li>登录: 服务端 B = new SRP6ServerSession(params).step1("iov", fromHex(salt), v);
 * 客户端 generateAuthenticateInfo 返回 {A, M1}; 服务端 M2 = step2(fromHex(A), fromHex(M1));
 * 客户端 verifyEvidenceMessage(M2) 校验。</li>
 * </ul>
 */
public class SRPUtils {

    private static final String TAG = SRPUtils.class.getSimpleName();

    private static final String IDENTITY = "iov";

    private static final String HASH_ALGORITHM = "SHA-256";

    private SRPUtils() {
    }

    public static CustomSRPClient getCustomSRPClient() {
        return new CustomSRPClient();
    }

    /**
     * @return {A, M1}, 失败时为 null
     */
    public static String[] generateAuthenticateInfo(CustomSRPClient client, String password,
                                                    String salt, String group,
                                                    String serverPublicKey) {
        try {
            SRP6ClientCredentials credentials = client.authenticate(IDENTITY, password,
                    getParams(group), BigIntegerUtils.fromHex(salt),
                    BigIntegerUtils.fromHex(serverPublicKey));
            return new String[]{BigIntegerUtils.toHex(credentials.A),
                    BigIntegerUtils.toHex(credentials.M1)};
        } catch (Exception e) {
            Log.e(TAG, "generateAuthenticateInfo failed: " + e);
            return null;
        }
    }

    public static boolean verifyEvidenceMessage(CustomSRPClient client, String serverEvidence) {
        try {
            return client.verifyEvidence(BigIntegerUtils.fromHex(serverEvidence));
        } catch (Exception e) {
            Log.e(TAG, "verifyEvidenceMessage failed: " + e);
            return false;
        }
    }

    /**
     * @return verifier 的十六进制串
     */
    public static String encryptData(CustomSRPClient client, String password, String salt,
                                     String group) {
        SRP6VerifierGenerator generator = new SRP6VerifierGenerator(getParams(group));
        BigInteger verifier =
                generator.generateVerifier(BigIntegerUtils.fromHex(salt), IDENTITY, password);
        return BigIntegerUtils.toHex(verifier);
    }

    private static SRP6CryptoParams getParams(String group) {
        return SRP6CryptoParams.getInstance(Integer.parseInt(group), HASH_ALGORITHM);
    }
}
