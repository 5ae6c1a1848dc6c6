// Stand-in for the app's car cloud: the server half of SRP-6a (login and PIN), with the same
// com.nimbusds:srp6a library and encoding as the app's SRPUtils.
package carcloud;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6Exception;
import com.nimbusds.srp6.SRP6ServerSession;
import com.nimbusds.srp6.SRP6VerifierGenerator;

import java.math.BigInteger;

public final class Srp {
    /** The identity SRPUtils uses for every account (its x and M1 do not depend on it). */
    static final String IDENTITY = "iov";
    /** The group name handed out with every salt: the bit size of N. */
    public static final String GROUP = "2048";
    static final SRP6CryptoParams PARAMS = SRP6CryptoParams.getInstance(2048, "SHA-256");

    private Srp() {
    }

    /** A challenge given out and waiting for the client's proof. */
    public static class Pending {
        public final String kind;
        public final int userId;
        final SRP6ServerSession mSession;
        final String mB;

        Pending(String kind, int userId, SRP6ServerSession session, String b) {
            this.kind = kind;
            this.userId = userId;
            mSession = session;
            mB = b;
        }

        /** B, hex. */
        public String publicKey() {
            return mB;
        }
    }

    public static String newSalt() {
        return BigIntegerUtils.toHex(new BigInteger(1, new SRP6VerifierGenerator(PARAMS).generateRandomSalt(16)));
    }

    /**
     * Step 1 for a stored salt and verifier (hex). A null verifier (unknown account) gives a
     * challenge that no proof can pass.
     */
    public static Pending challenge(String kind, int userId, String salt, String verifier) {
        SRP6ServerSession s = new SRP6ServerSession(PARAMS);
        BigInteger v = verifier == null ? new BigInteger(1, new SRP6VerifierGenerator(PARAMS).generateRandomSalt(32))
                : BigIntegerUtils.fromHex(verifier);
        BigInteger b = verifier == null ? s.mockStep1(IDENTITY, BigIntegerUtils.fromHex(salt), v)
                : s.step1(IDENTITY, BigIntegerUtils.fromHex(salt), v);
        return new Pending(kind, userId, s, BigIntegerUtils.toHex(b));
    }

    /** Step 2: checks the client's A and M1 (hex); returns M2 (hex), or null when the proof is wrong. */
    public static String verify(Pending p, String a, String m1) {
        if (a == null || m1 == null) {
            return null;
        }
        try {
            return BigIntegerUtils.toHex(p.mSession.step2(BigIntegerUtils.fromHex(a), BigIntegerUtils.fromHex(m1)));
        } catch (SRP6Exception | RuntimeException e) {
            return null;
        }
    }
}
