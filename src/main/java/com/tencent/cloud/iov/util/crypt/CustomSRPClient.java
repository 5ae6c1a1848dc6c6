/*
 * Wraps one SRP-6a client session at a time. authenticate starts a fresh session and runs steps 1
 * and 2 to produce A and M1. verifyEvidence later checks the server's M2 against that same
 * session, so both calls must use the same object, in that order.
 */
package com.tencent.cloud.iov.util.crypt;

import com.nimbusds.srp6.SRP6ClientCredentials;
import com.nimbusds.srp6.SRP6ClientSession;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6Exception;

import java.math.BigInteger;

/**
 * SRP-6a 客户端, 保存一次认证的会话(a, A, S, M1), 用于校验服务端的 M2。
 * 每次认证开始一个新会话, 同一个对象可以在失败后再次认证。
 */
public class CustomSRPClient {

    private SRP6ClientSession mSession;

    public SRP6ClientCredentials authenticate(String identity, String password,
                                              SRP6CryptoParams params, BigInteger salt,
                                              BigInteger serverPublicKey) throws SRP6Exception {
        // A new session each time discards any earlier one, so one object can retry after a
        // failure.
        mSession = new SRP6ClientSession();
        mSession.step1(identity, password);
        return mSession.step2(params, salt, serverPublicKey);
    }

    public boolean verifyEvidence(BigInteger serverEvidence) {
        // Without a finished step 2 there is nothing to check M2 against, so false is returned
        // instead of an exception.
        if (mSession == null || mSession.getState() != SRP6ClientSession.State.STEP_2) {
            return false;
        }
        try {
            // step3 throws when M2 does not match, and that is mapped to false below.
            mSession.step3(serverEvidence);
            return true;
        } catch (SRP6Exception e) {
            return false;
        }
    }
}
