/*
 * Round-trips 100 random bytes through DesUtils with one password and checks that decrypting with
 * another password throws IllegalStateException instead of returning data.
 */
package com.brilanix.shy.blockchain.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.util.Random;

import org.junit.Test;

public class DesUtilsTest {

    private static final String PASS = "2abcdefghijklmnopqrstuvwxy";

    @Test
    public void hundredBytesComeBackAndAWrongPasswordFailsLoudly() {
        byte[] data = new byte[100];
        // The fixed seed 127 gives the same bytes on every run.
        new Random(127).nextBytes(data);
        byte[] sealed = DesUtils.encrypt(data, PASS);
        assertArrayEquals(data, DesUtils.decrypt(sealed, PASS));
        try {
            DesUtils.decrypt(sealed, PASS + "z");
            fail("a wrong password decrypted");
        } catch (IllegalStateException expected) {
            // the failure is not an empty array
        }
    }
}
