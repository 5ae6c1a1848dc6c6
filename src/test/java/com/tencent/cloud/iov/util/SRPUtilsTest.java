/*
 * Checks SRPUtils against the Nimbus SRP-6a server session. The verifier from encryptData is
 * loaded into SRP6ServerSession.step1 with the same salt, and the server's public value B goes to
 * generateAuthenticateInfo. The returned pair, info[0] as A and info[1] as M1, is then passed to
 * step2. Both tests use the 2048-bit group with SHA-256 on each side.
 */
package com.tencent.cloud.iov.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6Exception;
import com.nimbusds.srp6.SRP6ServerSession;
import com.nimbusds.srp6.SRP6VerifierGenerator;
import com.tencent.cloud.iov.util.crypt.CustomSRPClient;

import org.junit.Test;

import java.math.BigInteger;

/**
 * The verifier from encryptData lets a server on the same library accept the login that
 * generateAuthenticateInfo / verifyEvidenceMessage drive.
 */
public class SRPUtilsTest {

    /**
     * Passed to SRPUtils as the group; it matches the 2048 in mParams, so client and server
     * compute over the same group.
     */
    private static final String GROUP = "2048";
    private static final String IDENTITY = "iov";

    private final SRP6CryptoParams mParams = SRP6CryptoParams.getInstance(2048, "SHA-256");
    /**
     * Sixteen random bytes read as a positive BigInteger (signum 1) and written as hex; JUnit
     * makes a new instance per test, so each test gets its own salt.
     */
    private final String mSalt = BigIntegerUtils.toHex(
            new BigInteger(1, new SRP6VerifierGenerator(mParams).generateRandomSalt(16)));

    @Test
    public void registeredPasswordLogsInAndServerEvidenceVerifies() throws SRP6Exception {
        String verifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), "abc12345", mSalt, GROUP);

        SRP6ServerSession server = new SRP6ServerSession(mParams);
        BigInteger b = server.step1(IDENTITY, BigIntegerUtils.fromHex(mSalt),
                BigIntegerUtils.fromHex(verifier));
        CustomSRPClient client = SRPUtils.getCustomSRPClient();
        String[] info = SRPUtils.generateAuthenticateInfo(client, "abc12345", mSalt, GROUP,
                BigIntegerUtils.toHex(b));
        assertNotNull(info);
        // step2 checks the client's M1 and returns the server evidence M2; it throws SRP6Exception
        // when M1 doesn't match.
        BigInteger m2 = server.step2(BigIntegerUtils.fromHex(info[0]), BigIntegerUtils.fromHex(info[1]));

        // An M2 off by one must be refused, while the exact M2 must be accepted.
        assertFalse(SRPUtils.verifyEvidenceMessage(client, BigIntegerUtils.toHex(m2.add(BigInteger.ONE))));
        assertTrue(SRPUtils.verifyEvidenceMessage(client, BigIntegerUtils.toHex(m2)));
    }

    @Test
    public void wrongPasswordIsRefusedByServer() {
        String verifier = SRPUtils.encryptData(SRPUtils.getCustomSRPClient(), "abc12345", mSalt, GROUP);

        SRP6ServerSession server = new SRP6ServerSession(mParams);
        BigInteger b = server.step1(IDENTITY, BigIntegerUtils.fromHex(mSalt),
                BigIntegerUtils.fromHex(verifier));
        // The password differs only in its last character from the registered one, so step2 must
        // throw instead of returning M2.
        String[] info = SRPUtils.generateAuthenticateInfo(SRPUtils.getCustomSRPClient(), "abc12346",
                mSalt, GROUP, BigIntegerUtils.toHex(b));
        try {
            server.step2(BigIntegerUtils.fromHex(info[0]), BigIntegerUtils.fromHex(info[1]));
            fail("server accepted a wrong password");
        } catch (SRP6Exception expected) {
            // bad client credentials
        }
    }
}
