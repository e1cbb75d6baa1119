/*
 * Gives each thread its own AES/CTR/NOPADDING Cipher, created on that thread's first get; a failed
 * lookup is rethrown as IllegalStateException.
 */
package app.core;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

public final class AesCtrCipherHolder
extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance("AES/CTR/NOPADDING");
        }
        catch (GeneralSecurityException generalSecurityException) {
            throw new IllegalStateException(generalSecurityException);
        }
    }
}
