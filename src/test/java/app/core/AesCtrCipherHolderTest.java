/*
 * Checks that AesCtrCipherHolder gives each thread its own Cipher and returns the same one on
 * repeated calls from that thread. It also checks that the cipher encrypts and decrypts under AES
 * with a key and IV it is initialised with.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCtrCipherHolderTest {

    @Test
    public void eachThreadGetsItsOwnCipherThatEncryptsAndDecrypts() throws Exception {
        AesCtrCipherHolder holder = new AesCtrCipherHolder();
        Cipher cipher = (Cipher) holder.get();
        // A second call on the same thread returns the identical instance, not a new one.
        assertSame(cipher, holder.get());
        AtomicReference<Object> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(holder.get()));
        thread.start();
        thread.join();
        // The instance fetched on another thread differs, so ciphers are never shared across
        // threads.
        assertNotSame(cipher, other.get());

        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        byte[] plain = "status saved".getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] sealed = cipher.doFinal(plain);
        // The ciphertext must differ from the input, which shows the cipher transforms the data.
        assertFalse(Arrays.equals(plain, sealed));
        // Re-initialising with the same key and IV restarts the counter stream, so decrypting
        // gives back the original bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        assertArrayEquals(plain, cipher.doFinal(sealed));
    }
}
